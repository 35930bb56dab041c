/*
 * Stand-in for Google Play services' projection: the visible region of a 1024 x 1024 pixel map
 * view around the camera's target, 256 pixel tiles, the latitude span narrowed by its cosine.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

	private final CameraPosition camera;

	Projection(CameraPosition camera) {
		this.camera = camera;
	}

	public VisibleRegion getVisibleRegion() {
		double halfLongitude = 720 / Math.pow(2, camera.zoom);
		double halfLatitude = halfLongitude * Math.cos(Math.toRadians(camera.target.latitude));
		LatLng target = camera.target;
		return new VisibleRegion(new LatLng(target.latitude + halfLatitude, target.longitude - halfLongitude),
				new LatLng(target.latitude - halfLatitude, target.longitude + halfLongitude));
	}
}
