/*
 * Stand-in for Google Play services' camera update: the target, zoom and bearing to set; a
 * null one keeps the camera's own.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	private final LatLng target;
	private final Float zoom;
	private final Float bearing;

	CameraUpdate(LatLng target, Float zoom, Float bearing) {
		this.target = target;
		this.zoom = zoom;
		this.bearing = bearing;
	}

	CameraPosition apply(CameraPosition camera) {
		return new CameraPosition(target != null ? target : camera.target, zoom != null ? zoom : camera.zoom,
				bearing != null ? bearing : camera.bearing);
	}
}
