/*
 * Stand-in for Google Play services' marker image factory.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}

	/** The map's own marker, from no resource of the app's. */
	public static BitmapDescriptor defaultMarker() {
		return new BitmapDescriptor(0);
	}
}
