/*
 * Contract for finding a T near a Location, given a device id and a distance string, failing with
 * FinderException.
 */
package es.torbelia.base.finder;

import android.location.Location;

public abstract interface Finder<T> {

	T find(Location location, String deviceId, String metros) throws FinderException;

}
