/*
 * Follows an ATM from its marker's info window into the detail screen, and from there into
 * reporting an incident or, for this device's own ATM, deleting it. Each screen is built from the
 * Intent the previous one started, through siguiente. Results are passed back between screens by
 * hand with receiveResult. What the app sent is read back from the test server's lists of
 * incidences and ATMs.
 */
package es.torbelia.cajeros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import es.torbelia.cajeros.finder.json.CajeroJson;
import es.torbelia.stubs.ServidorCajeros;

import java.io.StringReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** El detalle de un cajero, su incidencia y el borrado de uno propio. */
public class DetalleTest extends PruebaCajeros {

	@Test
	public void elDetalleDeUnCajeroAjenoLlevaALaIncidencia() {
		CajerosActivity mapa = abrirMapa();
		mapaDe(mapa).tapInfoWindow(mapa.findMarker("103"));
		DetalleCajeroActivity detalle = siguiente(mapa, DetalleCajeroActivity.class);
		assertEquals("BBVA", ((TextView) detalle.findViewById(R.id.editTextEntidad)).getText().toString());
		assertEquals("ServiRed", ((TextView) detalle.findViewById(R.id.editTextTipoTerminal)).getText().toString());
		assertEquals("28012", ((TextView) detalle.findViewById(R.id.editTextCodigoPostal)).getText().toString());

		detalle.navegar(null);
		// The navigation intent carries the ATM's coordinates with five decimals.
		assertEquals("google.navigation:q=40.41620,-3.70210", shadowOf(detalle).getNextStartedActivity().getData().toString());

		detalle.findViewById(R.id.imageButtonIncidencia).performClick();
		IncidenciaCajeroActivity incidencia = siguiente(detalle, IncidenciaCajeroActivity.class);
		incidencia.findViewById(R.id.radio_otros).performClick();
		((EditText) incidencia.findViewById(R.id.editPista)).setText("x".repeat(200));
		incidencia.enviar(null);
		idle();

		JsonObject guardada = servidor.getIncidencias().get(0);
		assertEquals("103", guardada.get("terminal_id").getAsString());
		// Choosing radio_otros sends incident type 3.
		assertEquals(3, guardada.get("cod_tipo_incidencia").getAsInt());
		assertEquals(140, guardada.get("pista").getAsString().length());
		assertEquals(app.getString(R.string.mensaje_incidencia_enviada), ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(incidencia).getResultCode());

		// Once the incident screen's result comes back, the detail screen sets its own result with
		// key_accion_activity 3 for the map.
		shadowOf(detalle).receiveResult(incidencia.getIntent(), Activity.RESULT_OK, shadowOf(incidencia).getResultIntent());
		assertEquals(3, shadowOf(detalle).getResultIntent().getIntExtra("key_accion_activity", 0));
	}

	@Test
	public void laIncidenciaPideTipoYNotaSalvoSiElCajeroNoExiste() {
		CajeroJson cajero = new CajeroJson();
		cajero.setTerminalId("103");
		IncidenciaCajeroActivity incidencia = Robolectric
				.buildActivity(IncidenciaCajeroActivity.class, new Intent(app, IncidenciaCajeroActivity.class).putExtra("cajero", cajero))
				.setup().get();

		// With no type chosen, the type toast appears. With a type that needs a note but has none,
		// the note toast appears. Neither attempt sends anything to the server.
		incidencia.enviar(null);
		assertEquals(app.getString(R.string.mensaje_tipo_incidencia_obligatorio), ShadowToast.getTextOfLatestToast());
		incidencia.findViewById(R.id.radio_tipo_de_cajero_incorrecto).performClick();
		incidencia.enviar(null);
		assertEquals(app.getString(R.string.mensaje_incidencia_pista_obligatoria), ShadowToast.getTextOfLatestToast());
		assertTrue(servidor.getIncidencias().isEmpty());

		// radio_no_existe is accepted without a note and sends type 1 with an empty note.
		incidencia.findViewById(R.id.radio_no_existe).performClick();
		incidencia.enviar(null);
		idle();
		assertEquals(1, servidor.getIncidencias().get(0).get("cod_tipo_incidencia").getAsInt());
		assertEquals("", servidor.getIncidencias().get(0).get("pista").getAsString());
	}

	@Test
	public void unCajeroPropioSeBorraYNoVuelveAEncontrarse() throws Exception {
		servidor.parar();
		// This single ATM's device_id equals the device id the tests prepare, so the detail screen
		// treats it as this device's own.
		servidor = ServidorCajeros.arrancar(new StringReader("{\"novedad\": \"\", \"cajeros\": [{\"terminal_id\": \"301\", \"cod_tipo_terminal\": 2,"
				+ " \"latitud\": \"40.4168\", \"longitud\": \"-3.7038\", \"anagrama\": \"BANKIA, S.A\", \"device_id\": \"dispositivo-1\"}]}"));
		CajerosActivity mapa = abrirMapa();
		mapaDe(mapa).tapInfoWindow(mapa.findMarker("301"));
		DetalleCajeroActivity detalle = siguiente(mapa, DetalleCajeroActivity.class);
		ImageButton boton = (ImageButton) detalle.findViewById(R.id.imageButtonIncidencia);
		// For an own ATM, the incident button shows the delete drawable and opens the delete
		// screen instead.
		assertEquals(R.drawable.boton_eliminar, shadowOf(boton.getDrawable()).getCreatedFromResId());

		boton.performClick();
		BorrarCajeroActivity borrar = siguiente(detalle, BorrarCajeroActivity.class);
		borrar.borrar(null);
		idle();
		assertTrue(borrar.isFinishing());
		assertTrue(servidor.getCajeros().isEmpty());

		// The delete result goes back to the detail screen, and the detail screen's result goes
		// back to the map. The map then searches again, and the deleted terminal no longer has a
		// marker.
		shadowOf(detalle).receiveResult(borrar.getIntent(), Activity.RESULT_OK, shadowOf(borrar).getResultIntent());
		shadowOf(mapa).receiveResult(detalle.getIntent(), Activity.RESULT_OK, shadowOf(detalle).getResultIntent());
		idle();
		assertNull(mapa.findMarker("301"));
	}

	@Test
	public void sinServidorElBorradoAvisaYSigueAbierto() {
		// The delete screen only needs the ATM extra with its terminal id.
		CajeroJson cajero = new CajeroJson();
		cajero.setTerminalId("101");
		BorrarCajeroActivity borrar = Robolectric
				.buildActivity(BorrarCajeroActivity.class, new Intent(app, BorrarCajeroActivity.class).putExtra("cajero", cajero)).setup().get();
		// The server is stopped after the screen is set up, so only the delete request fails. The
		// screen warns and stays open.
		servidor.parar();
		borrar.borrar(null);
		idle();

		assertEquals(app.getString(R.string.mensaje_servidor_no_responde), ShadowToast.getTextOfLatestToast());
		assertFalse(borrar.isFinishing());
	}
}
