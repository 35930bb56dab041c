package es.torbelia.mapas;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import es.torbelia.cajeros.R;

/**
 * Pantalla de bienvenida: muestra el layout splash y, pasado SPLASH_DELAY, SplashRunnable abre
 * la actividad de getNextActivityClass.
 */
public abstract class BaseSplashScreenActivity extends Activity {

	static final long SPLASH_DELAY = 2000;

	protected abstract Class getNextActivityClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new Handler().postDelayed(new SplashRunnable(this), SPLASH_DELAY);
	}
}
