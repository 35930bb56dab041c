/*
 * Stand-in for the device's geocoding service: a Robolectric shadow of Geocoder that answers
 * every lookup, by name or by position, with the addresses the run gives.
 */
package es.torbelia.stubs;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class GeocoderStub {

	private static final List<Address> direcciones = new ArrayList<Address>();

	public static void setDirecciones(Address... dadas) {
		direcciones.clear();
		direcciones.addAll(Arrays.asList(dadas));
	}

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		return primeras(maxResults);
	}

	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) {
		return primeras(maxResults);
	}

	private static List<Address> primeras(int maxResults) {
		return new ArrayList<Address>(direcciones.subList(0, Math.min(maxResults, direcciones.size())));
	}
}
