/*
 * Stand-in for Google Play services' visible region: its top left and bottom right corners.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {

	public final LatLng farLeft;
	public final LatLng nearRight;

	public VisibleRegion(LatLng farLeft, LatLng nearRight) {
		this.farLeft = farLeft;
		this.nearRight = nearRight;
	}
}
