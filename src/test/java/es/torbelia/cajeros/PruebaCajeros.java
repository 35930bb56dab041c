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

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import es.torbelia.stubs.GeocoderStub;
import es.torbelia.stubs.ServidorCajeros;

import java.io.FileReader;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Lo comun de las pruebas: el servidor de stubs/ con los cajeros de src/start/cajeros.json, las
 * tareas en primer plano, la localizacion activa y una direccion en Madrid para el geocodificador.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaCajeros {

	static final double SOL_LATITUD = 40.416775;
	static final double SOL_LONGITUD = -3.70379;

	ServidorCajeros servidor;
	Application app;
	ActivityController<CajerosActivity> controlador;

	@Before
	public void preparar() throws Exception {
		servidor = ServidorCajeros.arrancar(new FileReader("src/start/cajeros.json"));
		GeocoderStub.setDirecciones(direccion("Madrid", 40.4168, -3.7038));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dispositivo-1");
	}

	@After
	public void terminar() {
		servidor.parar();
	}

	static Address direccion(String localidad, double latitud, double longitud) {
		Address address = new Address(Locale.getDefault());
		address.setLocality(localidad);
		address.setLatitude(latitud);
		address.setLongitude(longitud);
		return address;
	}

	/** El mapa abierto con el dispositivo en la Puerta del Sol, tras sus busquedas. */
	CajerosActivity abrirMapa() {
		controlador = Robolectric.buildActivity(CajerosActivity.class).setup();
		CajerosActivity mapa = controlador.get();
		Location sol = new Location(LocationManager.GPS_PROVIDER);
		sol.setLatitude(SOL_LATITUD);
		sol.setLongitude(SOL_LONGITUD);
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(sol);
		idle();
		return mapa;
	}

	/** Elige una entrada del menu del mapa. */
	static void menu(CajerosActivity mapa, int id) {
		RoboMenu menu = new RoboMenu(mapa);
		mapa.onCreateOptionsMenu(menu);
		mapa.onOptionsItemSelected(menu.findItem(id));
	}

	static GoogleMap mapaDe(Activity activity) {
		return ((MapView) activity.findViewById(R.id.map)).getMap();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Abre la actividad que la otra ha lanzado, con su Intent. */
	static <A extends Activity> A siguiente(Activity desde, Class<A> clase) {
		Intent intent = shadowOf(desde).getNextStartedActivity();
		org.junit.Assert.assertEquals(clase.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(clase, intent).setup().get();
	}
}
