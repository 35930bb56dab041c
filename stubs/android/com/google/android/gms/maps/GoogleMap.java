/*
 * Stand-in for Google Play services' map, which is not served as a jar: it keeps the markers,
 * the camera and the listeners the app sets, and offers what a user's gestures do (long press,
 * info window tap, dragging the camera) so a run can drive the map. Nothing is drawn.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public interface CancelableCallback {
		void onCancel();

		void onFinish();
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0);
	private boolean myLocationEnabled;
	private OnCameraChangeListener cameraChangeListener;
	private OnMapLongClickListener longClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker("m" + markers.size(), options);
		markers.add(marker);
		return marker;
	}

	/** Moves at once, calls the callback's onFinish, then tells the camera listener. */
	public void animateCamera(CameraUpdate update, CancelableCallback callback) {
		camera = update.apply(camera);
		callback.onFinish();
		drag(camera.target);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Projection getProjection() {
		return new Projection(camera);
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		longClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	/** Every marker added so far, in order. */
	public List<Marker> getMarkers() {
		return markers;
	}

	/** The user drags the map so that target is in the middle. */
	public void drag(LatLng target) {
		camera = new CameraPosition(target, camera.zoom, camera.bearing);
		cameraChangeListener.onCameraChange(camera);
	}

	/** The user presses and holds the map at point. */
	public void longPress(LatLng point) {
		longClickListener.onMapLongClick(point);
	}

	/** The user taps the marker's info window. */
	public void tapInfoWindow(Marker marker) {
		infoWindowClickListener.onInfoWindowClick(marker);
	}
}
