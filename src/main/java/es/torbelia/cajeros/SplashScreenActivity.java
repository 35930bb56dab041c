package es.torbelia.cajeros;

import android.os.Bundle;

import es.torbelia.mapas.BaseSplashScreenActivity;

/**
 * Actividad SplashScreen que da paso a la actividad de cajeros
 * 
 */
public class SplashScreenActivity extends BaseSplashScreenActivity {

	/**
	 * The base splash screen opens this activity when it finishes.
	 */
	@Override
	protected final Class getNextActivityClass() {
		return CajerosActivity.class;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// All splash behaviour lives in the base class; this override adds nothing.
		super.onCreate(savedInstanceState);
	}

}
