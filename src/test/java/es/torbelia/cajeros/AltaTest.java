/*
 * Tests adding a cajero from the map: the two-step form with its address lookup, the checks in the
 * first step, adding at a point pressed on the map, and the notice shown when the server is down.
 * Each test opens the map and reaches AltaCajeroActivity from the add menu or a long press. It
 * gives the geocoder stub the addresses it must return and idles after each action so queued work
 * runs. The checks look at form fields, the latest toast or dialog, and the stub server's cajeros
 * list.
 */
package es.torbelia.cajeros;

import static es.torbelia.cajeros.Arranque.direccion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.location.Address;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import es.torbelia.cajeros.finder.json.Cajero;
import es.torbelia.stubs.GeocoderStub;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** El alta de un cajero paso a paso y en un punto pulsado del mapa. */
public class AltaTest extends PruebaCajeros {

	@Test
	public void elAltaPasoAPasoLlegaAlServidorYElMapaLaEncuentra() {
		CajerosActivity mapa = abrirMapa();
		AltaCajeroActivity alta = alSegundoPaso(mapa);

		// Two addresses give two radio buttons in the results dialog; clicking index 1 selects the
		// second, so its latitude 40.4165 must end up in the latitude field.
		GeocoderStub.setDirecciones(direccion("Madrid", 40.4160, -3.7060), direccion("Madrid", 40.4165, -3.7070));
		alta.geoposicinar(null);
		idle();
		Dialog resultados = ShadowDialog.getLatestDialog();
		RadioGroup grupo = (RadioGroup) resultados.findViewById(R.id.grupo_resultados);
		assertEquals(2, grupo.getChildCount());
		grupo.getChildAt(1).performClick();
		resultados.findViewById(R.id.aceptar).performClick();
		idle();
		assertEquals("40.4165", ((EditText) alta.findViewById(R.id.editTextLatitud)).getText().toString());
		assertTrue(alta.findViewById(R.id.buttonSiguiente).isEnabled());

		alta.siguiente(null);
		assertEquals("4B", ((TextView) alta.findViewById(R.id.editTextTipoTerminal)).getText().toString());
		alta.aceptar(null);
		idle();
		assertEquals(Activity.RESULT_OK, shadowOf(alta).getResultCode());
		// The new cajero is expected at index 5, the sixth entry of the server's list, and must
		// carry the device id set for the run.
		Cajero nuevo = servidor.getCajeros().get(5);
		assertEquals("0049", nuevo.getCodEntidad());
		assertEquals(1, nuevo.getCodTipoTerminal());
		assertEquals("dispositivo-1", nuevo.getDeviceId());

		// Hands the add screen's result to the map as if returning from it; the map must show the
		// success toast and, after idling, a marker for the new terminal.
		shadowOf(mapa).receiveResult(alta.getIntent(), Activity.RESULT_OK, shadowOf(alta).getResultIntent());
		assertEquals(app.getString(R.string.mensaje_alta_ok), ShadowToast.getTextOfLatestToast());
		idle();
		assertNotNull(mapa.findMarker(nuevo.getTerminalId()));
	}

	@Test
	public void elPrimerPasoNombraCadaDatoQueFalta() {
		CajerosActivity mapa = abrirMapa();
		menu(mapa, R.id.menu_add);
		AltaCajeroActivity alta = siguiente(mapa, AltaCajeroActivity.class);
		alta.siguiente(null);
		// Submitting an empty first step must produce a single toast that lists all six
		// missing-field messages, one per line, in this order.
		assertEquals(String.join("\n", app.getString(R.string.mensaje_calle_obligatorio), app.getString(R.string.mensaje_codigo_postal_obligatorio),
				app.getString(R.string.mensaje_localidad_obligatoria), app.getString(R.string.mensaje_provincia_obligatoria),
				app.getString(R.string.mensaje_entidad_obligatoria), app.getString(R.string.mensaje_tipo_cajero_obligatorio)),
				ShadowToast.getTextOfLatestToast());

		rellenarDireccion(alta, "Calle Mayor 5");
		elegirEntidad(alta, "SANTANDER");
		((EditText) alta.findViewById(R.id.editTextEntidad)).setText("BANCO INVENTADO");
		alta.siguiente(null);
		assertEquals(app.getString(R.string.mensaje_entidad_obligatoria), ShadowToast.getTextOfLatestToast());
		// Finding the street field shows that the first step's layout is still on screen.
		assertNotNull("sigue en el primer paso", alta.findViewById(R.id.editTextCalle));
	}

	@Test
	public void sinDireccionEncontradaNiElegidaNoSePuedeSeguir() {
		AltaCajeroActivity alta = alSegundoPaso(abrirMapa());

		// With no addresses, the lookup must only show the empty-result notice.
		GeocoderStub.setDirecciones();
		alta.geoposicinar(null);
		idle();
		assertEquals(app.getString(R.string.mensaje_geoposicion_empty), ShadowToast.getTextOfLatestToast());

		GeocoderStub.setDirecciones(direccion("Madrid", 40.4160, -3.7060));
		alta.geoposicinar(null);
		idle();
		// Accepting the dialog with no radio button chosen must ask for a choice and keep Next
		// disabled.
		ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();
		idle();
		assertEquals(app.getString(R.string.mensaje_geoposicion_obligatorio_elegir), ShadowToast.getTextOfLatestToast());
		assertFalse(alta.findViewById(R.id.buttonSiguiente).isEnabled());
	}

	@Test
	public void elAltaEnUnPuntoPulsadoTomaSuDireccionYSeEnvia() {
		CajerosActivity mapa = abrirMapa();
		Address alcala = direccion("Madrid", 40.4185, -3.6990);
		alcala.setAddressLine(0, "Calle de Alcalá 10");
		alcala.setPostalCode("28014");
		alcala.setSubAdminArea("Madrid");
		GeocoderStub.setDirecciones(alcala);
		// The press lands on the stub address's point, so the add screen fills the street from it
		// and enables Aceptar without the step-by-step flow.
		mapaDe(mapa).longPress(new LatLng(40.4185, -3.6990));
		AltaCajeroActivity alta = siguiente(mapa, AltaCajeroActivity.class);
		idle();
		assertEquals("Calle de Alcalá 10", ((TextView) alta.findViewById(R.id.editTextCalle)).getText().toString());
		assertTrue(alta.findViewById(R.id.buttonAceptar).isEnabled());

		elegirEntidad(alta, "BBVA");
		alta.aceptar(null);
		idle();
		assertEquals(Activity.RESULT_OK, shadowOf(alta).getResultCode());
		Cajero nuevo = servidor.getCajeros().get(5);
		assertEquals("Calle de Alcalá 10", nuevo.getDireccion());
		assertEquals("40.4185", nuevo.getLatitud());
		assertEquals(3, nuevo.getCodTipoTerminal());
	}

	@Test
	public void sinServidorElAltaAvisaYSigueAbierta() {
		CajerosActivity mapa = abrirMapa();
		GeocoderStub.setDirecciones(direccion("Madrid", 40.4185, -3.6990));
		mapaDe(mapa).longPress(new LatLng(40.4185, -3.6990));
		AltaCajeroActivity alta = siguiente(mapa, AltaCajeroActivity.class);
		idle();
		elegirEntidad(alta, "BBVA");
		// With the server stopped before sending, the screen must show the no-response notice and
		// stay open.
		servidor.parar();
		alta.aceptar(null);
		idle();

		assertEquals(app.getString(R.string.mensaje_servidor_no_responde), ShadowToast.getTextOfLatestToast());
		assertFalse(alta.isFinishing());
	}

	/** El alta desde el menu del mapa, con el primer paso completo. */
	private static AltaCajeroActivity alSegundoPaso(CajerosActivity mapa) {
		menu(mapa, R.id.menu_add);
		AltaCajeroActivity alta = siguiente(mapa, AltaCajeroActivity.class);
		rellenarDireccion(alta, "Calle Mayor 5");
		elegirEntidad(alta, "SANTANDER");
		alta.siguiente(null);
		return alta;
	}

	private static void rellenarDireccion(AltaCajeroActivity alta, String calle) {
		((EditText) alta.findViewById(R.id.editTextCalle)).setText(calle);
		((EditText) alta.findViewById(R.id.editTextCodigoPostal)).setText("28013");
		((EditText) alta.findViewById(R.id.editTextLocalidad)).setText("Madrid");
		((EditText) alta.findViewById(R.id.editTextProvincia)).setText("Madrid");
	}

	/** Escribe la entidad y la elige de la lista que propone el autocompletado. */
	private static void elegirEntidad(AltaCajeroActivity alta, String nombre) {
		AutoCompleteTextView entidad = (AutoCompleteTextView) alta.findViewById(R.id.editTextEntidad);
		entidad.setText(nombre);
		CursorAdapter propuestas = (CursorAdapter) entidad.getAdapter();
		// Runs the adapter's query directly and swaps in its cursor so the suggestion rows exist.
		// The ListView only gives the click listener a parent bound to that adapter; position 0
		// picks the first suggestion.
		propuestas.changeCursor(propuestas.runQueryOnBackgroundThread(nombre));
		ListView lista = new ListView(alta);
		lista.setAdapter(propuestas);
		entidad.getOnItemClickListener().onItemClick(lista, null, 0, 0);
		idle();
	}
}
