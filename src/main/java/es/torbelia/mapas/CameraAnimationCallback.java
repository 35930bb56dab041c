package es.torbelia.mapas;

import com.google.android.gms.maps.GoogleMap;

/**
 * Tracks the camera animation's end through the activity's cameraMoving flag.
 */
final class CameraAnimationCallback implements GoogleMap.CancelableCallback {
	final BaseMapaActivity activity;
    
    CameraAnimationCallback(BaseMapaActivity mapaActivity) {
		super();
		this.activity = mapaActivity;
	}

	@Override
	public final void onCancel() {
    	// A cancelled animation leaves cameraMoving true, while a finished one clears it.
    	this.activity.cameraMoving = true;
        this.activity.log(1, BaseMapaActivity.LOG_TAG, "changeCamera.onFinish", "Animation canceled", null);
    }

	@Override
    public final void onFinish() {
    	this.activity.cameraMoving = false;
        this.activity.log(1, BaseMapaActivity.LOG_TAG, "changeCamera.onFinish", "Animation complete", null);
    }
}
