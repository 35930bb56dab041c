package es.torbelia.cajeros.finder.remote;

import android.location.Location;

import com.google.gson.Gson;
import com.google.android.gms.maps.model.LatLng;

import es.torbelia.base.finder.remote.BaseFinder;
import es.torbelia.base.finder.json.ColeccionHolder;
import es.torbelia.cajeros.finder.json.Cajeros;
import es.torbelia.cajeros.data.CajerosSingleton;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Implementación del servicio remoto de búsqueda de cajeros
 *
 */
public class CajeroRemoteFinder extends BaseFinder{
	/**
	 * The class name serves as the log tag for every entry this finder writes.
	 */
	private final String logTag = CajeroRemoteFinder.class.getName();
	// Esquina superior izquierda del marco de búsqueda
	private LatLng farLeft;
	// Esquina inferior derecha del marco de búsqueda
	private LatLng nearRight;
	// Loclaización alrededor de la cual se realizará la búsqueda
	private Location location;
	// entidades a buscar
	private String entidad;
	// tipo de terminales a buscar
	private String terminal;
	
	
	/**
	 * Constructor
	 * @param location 
	 * @param terminal 
	 * @param entidad 
	 */
	public CajeroRemoteFinder(Location location, String entidad, String terminal){
		// Without corners, farLeft and nearRight stay null, so the search goes to the point-based
		// URL and sends no box parameters.
		CajerosSingleton.log(1, logTag, "FinderJson2Impl.c", "sin esquinas", null);

		this.location = location;
		this.entidad = entidad;
		this.terminal = terminal;
	}
	
	/**
	 * Constructor
	 * @param farLeft 
	 * @param nearRight 
	 * @param location 
	 * @param terminal 
	 * @param entidad 
	 */
	public CajeroRemoteFinder(LatLng farLeft,
			LatLng nearRight, 
			Location location, String entidad, String terminal){
		// Both corners must be non-null for the box search. If either is null, the finder behaves
		// exactly like the cornerless constructor.
		CajerosSingleton.log(1, logTag, "FinderJson2Impl.c", "con esquinas", null);
		
		this.farLeft = farLeft;
		this.nearRight = nearRight;
		this.location = location;
		this.entidad = entidad;
		this.terminal = terminal;
	}

	/**
	 * Convierte la cadena con Json recibida como parte del resultado
	 * de ejecutar la búsqueda en el servicio remoto en una lista de 
	 * cajeros
	 * @param data
	 * @return
	 */
	private Cajeros parseCajeros(String data){
		// The result is null on any failure. That includes a response whose cajeros list is
		// absent, because size() then throws inside the try. Callers get null rather than an empty
		// Cajeros.
		Cajeros cajerosResult = null;
		
		try{
			CajerosSingleton.log(1, logTag, "convertJSONdataOne", "data -> " + data, null);

			cajerosResult = new Gson().fromJson(data, Cajeros.class);
			
			CajerosSingleton.log(1, logTag, "convertJSONdataOne", "cajeros.getCajeros().size()" 
						+ cajerosResult.getCajeros().size(), null);
			
		} catch (Exception e) {
			CajerosSingleton.log(3, logTag, "convertJSONdataOne",
					"Error convirtiendo del Json a Cajeros -> " + e.getMessage(), e);
			cajerosResult = null;
		}
		
		return cajerosResult;
	}
	
	@Override
	protected final Object parseResponse(String data) {
		return parseCajeros(data);
	}
	
	/**
	 * Valor máximo de resultados a mostrar.
	 */
	@Override
	protected final String getMaxResults() {
		// At most 500 results are asked for. The value is a String because the base class expects
		// it in that form.
		return "500";
	}


	@Override
	public final ColeccionHolder lookupOne(Location location, String deviceId,
			String metros) {
		CajerosSingleton.log(1, logTag, "lookupOne", "location -> " + location, null);

		// The cast relies on the base lookup returning what parseResponse produced, which is a
		// Cajeros or null. A null result passes through the cast unchanged.
		return (Cajeros)super.lookupOne(location, deviceId, metros);
	}


	/**
	 * URL del servicio remoto
	 */
	@Override
	protected final String getServiceUrl() {
		
		String url;
		// si tengo esquinas
		if(farLeft != null && nearRight != null){
			url = "http://www.atm-finder.example/cajeros/v1.0/cajeros4.php";
		}else{
			url = "http://www.atm-finder.example/cajeros/v1.0/cajeros3.php";
		}
		
		CajerosSingleton.log(1, logTag, "getUrl", "Buscando en " + url, null);
		return url;
	}
	
	
	/**
	 * Arma los parametros de la query
	 */
	@Override
	protected final List<NameValuePair> buildQueryParams(){
		CajerosSingleton.log(1, logTag, "getNameValuePairs", "Buscando en farLeft -> " + farLeft, null);
		CajerosSingleton.log(1, logTag, "getNameValuePairs", "Buscando en nearRight -> " + nearRight, null);
		// The capacity of 2 is only a starting size. With corners the list grows to 6 entries.
		List<NameValuePair> qParams = new ArrayList<NameValuePair>(2);

		if( farLeft != null && nearRight != null){//con esquinas
			// farLeft gives the top values and nearRight the bottom ones. For example, corners
			// (43.3, -3.0) and (43.2, -2.9) send topLat=43.3, topLng=-3.0, bottomLat=43.2 and
			// bottomLng=-2.9.
			qParams.add(new BasicNameValuePair("topLat", Double.toString(farLeft.latitude)));
			qParams.add(new BasicNameValuePair("topLng", Double.toString(farLeft.longitude)));
			qParams.add(new BasicNameValuePair("bottomLat", Double.toString(nearRight.latitude)));
			qParams.add(new BasicNameValuePair("bottomLng", Double.toString(nearRight.longitude)));
		}
		
		// siempre se envían
		qParams.add(new BasicNameValuePair("entidades", this.entidad));
		// entidades and terminales are added even when they are null, in which case the pair
		// carries a null value.
		qParams.add(new BasicNameValuePair("terminales", this.terminal));
		
		return qParams; 
	}
	
}
