package es.torbelia.base.finder.remote;

import android.location.Location;

import es.torbelia.base.finder.FinderException;
import es.torbelia.base.finder.http.LocationQuery;
import es.torbelia.base.finder.json.ColeccionHolder;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Buscador remoto: una peticion GET a getServiceUrl con los parametros de buildQueryParams y el
 * maximo de resultados, cuya respuesta convierte parseResponse. Toda busqueda pasa por lookupOne.
 */
public abstract class BaseFinder extends LocationQuery {

	/**
	 * Clave con la que ParamEncoder codifica los metros de la busqueda
	 */
	public static final String CLAVE = "torbelia";

	protected abstract Object parseResponse(String data);

	protected abstract String getMaxResults();

	protected abstract String getServiceUrl();

	protected abstract List<NameValuePair> buildQueryParams();

	@Override
	protected final String getUrl() {
		return getServiceUrl();
	}

	@Override
	protected final List<NameValuePair> getParams() {
		List<NameValuePair> params = buildQueryParams();
		params.add(new BasicNameValuePair("maxResults", getMaxResults()));
		return params;
	}

	@Override
	protected final Object parse(String json) {
		return parseResponse(json);
	}

	@Override
	protected final String getKey() {
		return CLAVE;
	}

	@Override
	public final ColeccionHolder search(Location location, String deviceId, String metros) {
		return lookupOne(location, deviceId, metros);
	}

	/**
	 * Hace la busqueda; un fallo sale como IllegalStateException con la FinderException dentro
	 */
	public ColeccionHolder lookupOne(Location location, String deviceId, String metros) {
		try {
			return (ColeccionHolder) super.search(location, deviceId, metros);
		} catch (FinderException e) {
			throw new IllegalStateException(e);
		}
	}
}
