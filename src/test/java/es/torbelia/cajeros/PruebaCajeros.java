package es.torbelia.cajeros;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import es.torbelia.stubs.ServidorCajeros;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/**
 * Lo comun de las pruebas: el dispositivo y el servidor de Arranque, y el mapa abierto.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaCajeros {

	ServidorCajeros servidor;
	Application app;
	ActivityController<CajerosActivity> controlador;

	@Before
	public void preparar() throws Exception {
		app = RuntimeEnvironment.getApplication();
		servidor = Arranque.prepararDispositivo(app);
	}

	@After
	public void terminar() {
		servidor.parar();
	}

	/** El mapa abierto con el dispositivo en la Puerta del Sol, tras sus busquedas. */
	CajerosActivity abrirMapa() {
		controlador = Robolectric.buildActivity(CajerosActivity.class).setup();
		CajerosActivity mapa = controlador.get();
		Arranque.situarEnSol(app);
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
