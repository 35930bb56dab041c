/*
 * Location-based JSON finder in which find delegates to search. search fetches the body through
 * request, passing the distance encoded by ParamEncoder with the subclass key, and then parses it.
 * Any failure is wrapped in FinderException together with the body read so far.
 */
package es.torbelia.base.finder.http;

import android.location.Location;

import es.torbelia.base.finder.Finder;
import es.torbelia.base.finder.FinderException;
import es.torbelia.base.finder.json.ColeccionHolder;
import es.torbelia.base.finder.json.Distanceable;
import es.torbelia.crypto.ParamEncoder;

public abstract class LocationQuery<K extends Distanceable, T extends ColeccionHolder<K>> extends JsonQuery<T> implements Finder {

	protected abstract String getKey();

	@Override
	public final Object find(Location location, String deviceId, String metros) throws FinderException {
		return search(location,  deviceId, metros);
	}
	
	public T search(Location location, String deviceId, String metros) throws FinderException {
		
		// The body stays empty when the request itself fails, so only parse failures carry the
		// received text.
		String body = "";

		try {
			
			String url = getUrl();

			// Only the distance is encoded with getKey; location and device id are passed as they
			// are.
			body = request(url,  location, deviceId, ParamEncoder.encode(metros, getKey()));
			
			return parse(body);

		} catch (Exception e) {

			throw new FinderException(body, e);

		}
	}
	
}
