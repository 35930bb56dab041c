/*
 * Checks the map's list screen, the ver en dialog, moving the camera back to the device, and
 * startup without location. Tests open the map at the Puerta del Sol and act through menu entries
 * or the camera. They run the main looper so the resulting search finishes, then look for markers
 * by terminal id. Terminal 201, in Barcelona, shows whether a search ran far from Sol.
 */
package es.torbelia.cajeros;

import static es.torbelia.cajeros.Arranque.SOL_LATITUD;
import static es.torbelia.cajeros.Arranque.direccion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import es.torbelia.base.finder.json.DistanceComparator;
import es.torbelia.cajeros.finder.json.Cajero;
import es.torbelia.stubs.GeocoderStub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Listado, "ver en", vuelta a mi posicion; y el mapa sin localizacion. */
public class MapaTest extends PruebaCajeros {

	@Test
	public void elListadoOrdenaFiltraYCentraElMapaEnElElegido() {
		CajerosActivity mapa = abrirMapa();
		menu(mapa, R.id.menu_listado);
		ListadoActivity listado = siguiente(mapa, ListadoActivity.class);
		ListView lista = (ListView) listado.findViewById(R.id.Lstado);
		// This is the expected order by distance from Sol; each row title only has to contain its
		// street.
		String[] calles = { "Puerta del Sol 1", "Calle Carretas 2", "Calle Arenal 4", "Plaza Mayor 10" };
		for (int i = 0; i < calles.length; i++) {
			String titulo = ((TextView) lista.getAdapter().getView(i, null, lista).findViewById(R.id.LblTitulo)).getText().toString();
			assertTrue(titulo, titulo.contains(calles[i]));
		}

		((EditText) listado.findViewById(R.id.search)).setText("arenal");
		assertEquals(1, lista.getAdapter().getCount());
		// Tapping the one filtered row returns its terminal id in POSITION_CAJERO.
		lista.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(listado).getResultCode());
		assertEquals("102", shadowOf(listado).getResultIntent().getStringExtra("POSITION_CAJERO"));

		// The marker is taken before the result arrives, so the test can check that the camera
		// moves onto it and its info window opens.
		Marker elegido = mapa.findMarker("102");
		shadowOf(mapa).receiveResult(listado.getIntent(), Activity.RESULT_OK, shadowOf(listado).getResultIntent());
		idle();
		assertEquals(elegido.getPosition(), mapaDe(mapa).getCameraPosition().target);
		assertTrue(elegido.isInfoWindowShown());
	}

	@Test
	public void elListadoOrdenaTambienPorLosDecimalesDeLaDistancia() {
		Cajero cerca = new Cajero();
		// 1.2 and 1.9 both truncate to 1, so the comparator must use the fractional part to put
		// the nearer ATM first.
		cerca.setDistancia(1.2f);
		Cajero lejos = new Cajero();
		lejos.setDistancia(1.9f);
		assertTrue(new DistanceComparator().compare(cerca, lejos) < 0);
	}

	@Test
	public void verEnLlevaElMapaALaCiudadYBusca() {
		CajerosActivity mapa = abrirMapa();
		// The geocoder is given a single Barcelona address to return.
		GeocoderStub.setDirecciones(direccion("Barcelona", 41.387, 2.17));
		Dialog dialogo = verEn(mapa, "Barcelona", "Barcelona");

		// The dialog closes and the camera centres on the geocoded point at zoom 14. A search
		// there then finds 201.
		assertTrue(!dialogo.isShowing());
		LatLng centro = mapaDe(mapa).getCameraPosition().target;
		assertEquals(41.387, centro.latitude, 1e-9);
		assertEquals(14f, mapaDe(mapa).getCameraPosition().zoom, 0);
		assertNotNull("busca alli", mapa.findMarker("201"));
	}

	@Test
	public void verEnSinResultadoOSinDatosAvisa() {
		CajerosActivity mapa = abrirMapa();
		verEn(mapa, "", "");
		// With both fields empty, the toast shows both messages joined by a newline.
		assertEquals(app.getString(R.string.falta_ciudad) + "\n" + app.getString(R.string.falta_provincia), ShadowToast.getTextOfLatestToast());

		// When the geocoder returns no addresses, the no-results toast appears.
		GeocoderStub.setDirecciones();
		verEn(mapa, "Villanueva", "Madrid");
		assertEquals(app.getString(R.string.sin_resultados), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void miPosicionDevuelveElMapaAlDispositivoYBusca() {
		CajerosActivity mapa = abrirMapa();
		GoogleMap map = mapaDe(mapa);
		// Dragging the camera to Barcelona triggers a search there, which finds 201.
		map.drag(new LatLng(41.387, 2.17));
		idle();
		assertNotNull(mapa.findMarker("201"));

		// menu_salir moves the camera back to the device at Sol and searches again.
		menu(mapa, R.id.menu_salir);
		idle();
		assertEquals(SOL_LATITUD, map.getCameraPosition().target.latitude, 1e-9);
		assertNotNull(mapa.findMarker("101"));
	}

	@Test
	public void sinLocalizacionOfreceAbrirSusAjustes() {
		// With the GPS provider off, the map asks to open location settings. Accepting starts that
		// settings screen and finishes the map.
		shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		CajerosActivity mapa = Robolectric.buildActivity(CajerosActivity.class).setup().get();
		idle();
		AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());

		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(mapa).getNextStartedActivity().getAction());
		assertTrue(mapa.isFinishing());
	}

	/**
	 * The dialog is returned so callers can check whether it closed after aceptar.
	 */
	private Dialog verEn(CajerosActivity mapa, String ciudad, String provincia) {
		menu(mapa, R.id.menu_ver_en);
		Dialog dialogo = ShadowDialog.getLatestDialog();
		((EditText) dialogo.findViewById(R.id.ciudad)).setText(ciudad);
		((EditText) dialogo.findViewById(R.id.provincia)).setText(provincia);
		dialogo.findViewById(R.id.aceptar).performClick();
		idle();
		return dialogo;
	}
}
