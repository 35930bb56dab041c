/*
 * Starts the app under Robolectric the way the launcher would and prints what each screen shows.
 * It starts the stub server with the cajeros from the JSON file, opens the manifest's launcher
 * activity, runs the main looper past its delay, and opens whatever activity that screen started.
 * It then feeds the device a position and prints a line for each server cajero that has a marker
 * on the map, plus the latest toast if there is one. Setup must come first because the screens
 * read the server, geocoder and device id as soon as they start.
 */
package es.torbelia.cajeros;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import es.torbelia.cajeros.finder.json.Cajero;
import es.torbelia.stubs.GeocoderStub;
import es.torbelia.stubs.ServidorCajeros;

import java.io.FileReader;
import java.io.IOException;
import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Arranque de la App como lo hace Android, con Robolectric de anfitrion: el servidor de stubs/
 * con los cajeros de src/start/cajeros.json, la actividad lanzadora del manifiesto y el
 * dispositivo en la Puerta del Sol. Escribe que pantalla se ve y que muestra.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	static final double SOL_LATITUD = 40.416775;
	static final double SOL_LONGITUD = -3.70379;

	@Test
	public void arrancar() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ServidorCajeros servidor = prepararDispositivo(app);

		Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = abrir(lanzador);
		// Three seconds of main looper time is more than a 2000 ms splash delay, so any delayed
		// start the first screen posted has already run when the next started activity is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Activity mapa = abrir(shadowOf(splash).getNextStartedActivity());

		// The position is sent only once the map screen exists, so its location listener is
		// already registered when the fix arrives.
		situarEnSol(app);
		System.out.println("  posicion del dispositivo: " + SOL_LATITUD + ", " + SOL_LONGITUD);
		for (Cajero cajero : servidor.getCajeros()) {
			// Cajeros that got no marker give null and are left out of the output.
			Marker marker = ((CajerosActivity) mapa).findMarker(cajero.getTerminalId());
			if (marker != null) {
				System.out.println("  marcador " + app.getResources().getResourceEntryName(marker.getIcon().getResourceId()) + ": "
						+ marker.getTitle() + " - " + marker.getSnippet());
			}
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("  aviso: " + ShadowToast.getTextOfLatestToast());
		}
		// Stops the stub server so its socket is not left open after the run.
		servidor.parar();
	}

	/**
	 * El dispositivo de la ejecucion: el servidor de stubs/ con los cajeros de
	 * src/start/cajeros.json, Madrid para el geocodificador, las tareas en primer plano y su
	 * identificador.
	 */
	static ServidorCajeros prepararDispositivo(Application app) throws IOException {
		// The relative path is resolved against the working directory, so the run has to start
		// from the project root.
		ServidorCajeros servidor = ServidorCajeros.arrancar(new FileReader("src/start/cajeros.json"));
		GeocoderStub.setDirecciones(direccion("Madrid", 40.4168, -3.7038));
		// Running AsyncTask work inline on the calling thread lets each search and request finish
		// within the looper idles that follow.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// StringUtils.getDeviceId reads ANDROID_ID, so every request in the run carries this value
		// as its deviceId.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dispositivo-1");
		return servidor;
	}

	/** El dispositivo da su posicion en la Puerta del Sol. */
	static void situarEnSol(Application app) {
		Location sol = new Location(LocationManager.GPS_PROVIDER);
		sol.setLatitude(SOL_LATITUD);
		sol.setLongitude(SOL_LONGITUD);
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(sol);
		// Idling delivers the simulated fix to the listeners and lets the work it starts run to
		// completion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Address direccion(String localidad, double latitud, double longitud) {
		Address address = new Address(Locale.getDefault());
		address.setLocality(localidad);
		address.setLatitude(latitud);
		address.setLongitude(longitud);
		return address;
	}

	private static Activity abrir(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component name; setup() takes the activity through its
		// creation lifecycle so its views exist before they are read.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		StringBuilder textos = new StringBuilder();
		textos(activity.getWindow().getDecorView(), textos);
		System.out.println("Pantalla: " + activity.getClass().getSimpleName() + textos);
		return activity;
	}

	/**
	 * Depth-first walk: each TextView with non-empty text adds it in brackets, and each
	 * ViewGroup's children are visited in order.
	 */
	private static void textos(View view, StringBuilder textos) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			textos.append(" [").append(((TextView) view).getText()).append("]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				textos(((ViewGroup) view).getChildAt(i), textos);
			}
		}
	}
}
