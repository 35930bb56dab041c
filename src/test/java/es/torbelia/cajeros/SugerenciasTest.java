/*
 * Checks sending suggestions, both from the app's own screen and from a screen built on the shared
 * base class. Text is typed with escribir and enviar is called. The looper is then run so the
 * request completes, and the result is read from the suggestions the test server stored.
 */
package es.torbelia.cajeros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import es.torbelia.mapas.SugerenciasEjemploActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Las sugerencias de la App y la pantalla base de sugerencias. */
public class SugerenciasTest extends PruebaCajeros {

	@Test
	public void laSugerenciaEsObligatoriaYLlegaAlServidor() {
		CajerosActivity mapa = abrirMapa();
		menu(mapa, R.id.menu_sugerencias);
		SugerenciasActivity sugerencias = siguiente(mapa, SugerenciasActivity.class);
		// Empty text is refused with a toast, and nothing is sent.
		sugerencias.enviar(null);
		assertEquals(app.getString(R.string.mensaje_sugerencia_obligatoria), ShadowToast.getTextOfLatestToast());
		assertTrue(servidor.getSugerencias().isEmpty());

		escribir(sugerencias, "Faltan cajeros en Lavapiés", "");
		sugerencias.enviar(null);
		idle();
		JsonObject guardada = servidor.getSugerencias().get(0);
		assertEquals("Faltan cajeros en Lavapiés", guardada.get("sugerencia").getAsString());
		// The device id prepared for the tests is sent along with the text.
		assertEquals("dispositivo-1", guardada.get("deviceId").getAsString());
		assertEquals(app.getString(R.string.mensaje_sugerencia_enviada), ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(sugerencias).getResultCode());
	}

	@Test
	public void sinServidorLaSugerenciaAvisaYSigueAbierta() {
		SugerenciasActivity sugerencias = Robolectric.buildActivity(SugerenciasActivity.class).setup().get();
		escribir(sugerencias, "Hola", "");
		// The server is stopped after setup, so only the send fails. The screen warns and stays
		// open.
		servidor.parar();
		sugerencias.enviar(null);
		idle();

		assertEquals(app.getString(R.string.mensaje_servidor_no_responde), ShadowToast.getTextOfLatestToast());
		assertFalse(sugerencias.isFinishing());
	}

	@Test
	public void laPantallaBaseEnviaLaSugerenciaConLosDatosDelDispositivo() {
		SugerenciasEjemploActivity ejemplo = Robolectric.buildActivity(SugerenciasEjemploActivity.class).setup().get();
		escribir(ejemplo, "Buena App", "yo@correo.es");
		ejemplo.enviar(null);
		idle();

		JsonObject guardada = servidor.getSugerencias().get(0);
		assertEquals("Buena App", guardada.get("sugerencia").getAsString());
		assertEquals("yo@correo.es", guardada.get("email").getAsString());
		// The base screen also sends the email. Its deviceId only ends with the device id, after a
		// space, so some text comes before it.
		assertTrue(guardada.get("deviceId").getAsString().endsWith(" dispositivo-1"));
		assertTrue(ejemplo.isFinishing());
	}

	/**
	 * Both screens use the same view ids for these fields. An empty email is accepted, as the
	 * first test shows.
	 */
	private static void escribir(Activity pantalla, String sugerencia, String correo) {
		((EditText) pantalla.findViewById(R.id.editSugerencia)).setText(sugerencia);
		((EditText) pantalla.findViewById(R.id.editMail)).setText(correo);
	}
}
