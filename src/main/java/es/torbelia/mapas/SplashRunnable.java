/*
 * Leaves the splash screen by starting the activity's chosen next screen and finishing the splash
 * screen.
 */
package es.torbelia.mapas;

import android.content.Intent;

final class SplashRunnable implements Runnable {
	final BaseSplashScreenActivity activity;
    
    SplashRunnable(BaseSplashScreenActivity splashActivity) {
		super();
		this.activity = splashActivity;
	}

	@Override
	public final void run() {
        Intent intent = new Intent(this.activity, this.activity.getNextActivityClass());
        this.activity.startActivity(intent);
        this.activity.finish();
        // Called right after startActivity and finish so the custom animations apply to this
        // switch.
        this.activity.overridePendingTransition(AnimResources.enterAnim, AnimResources.exitAnim);
    }
}
