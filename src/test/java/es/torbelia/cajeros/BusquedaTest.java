/*
 * Checks the ATM search that fills the map. Each test opens the map through abrirMapa, with the
 * device at the Puerta del Sol and the test server answering, then inspects markers by terminal id
 * and the latest toast. Tests that need other data first stop the shared server and start a new
 * one, either empty or fed a JSON reader. This must happen before the map opens, because the
 * search runs while it opens.
 */
package es.torbelia.cajeros;

import static es.torbelia.cajeros.Arranque.SOL_LATITUD;
import static es.torbelia.cajeros.Arranque.SOL_LONGITUD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import es.torbelia.base.finder.http.AesCipher;
import es.torbelia.cajeros.database.EntidadesDao;
import es.torbelia.stubs.ServidorCajeros;

import java.io.StringReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** La busqueda de cajeros del mapa, con el servidor de stubs/. */
public class BusquedaTest extends PruebaCajeros {

	@Test
	public void pintaLosCajerosCercanosConElIconoDeSuRed() {
		CajerosActivity mapa = abrirMapa();

		// Title, snippet and icon come from the ATM's entity and network; the icon is compared by
		// its drawable resource id.
		assertMarcador(mapa, "101", "CAIXABANK, S.A.", "Puerta del Sol 1, Madrid", R.drawable.marcador_servired);
		assertMarcador(mapa, "102", "SANTANDER", "Calle Arenal 4, Madrid", R.drawable.marcador_4b);
		assertMarcador(mapa, "104", "BANKIA, S.A", "Plaza Mayor 10, Madrid", R.drawable.marcador_e6000);
		assertTrue(mapa.findMarker("103") != null);
		assertNull("Barcelona queda fuera", mapa.findMarker("201"));
		// Sin entidades elegidas la barra lo dice
		LinearLayout barra = (LinearLayout) mapa.findViewById(R.id.linearLayoutEntidades);
		assertTrue(barra.getChildAt(0) instanceof TextView);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void filtraPorLasEntidadesYRedesElegidas() {
		EntidadesDao dao = new EntidadesDao(app);
		// The choices are stored before the map opens so that its first search already filters.
		// One is an entity code and the other is a whole network.
		dao.updateSeleccionada("0049", true);
		dao.updateSeleccionada("Red6000", true);
		CajerosActivity mapa = abrirMapa();

		assertTrue(mapa.findMarker("102") != null);
		assertTrue("red Euro6000 (2)", mapa.findMarker("104") != null);
		assertNull(mapa.findMarker("101"));
		assertNull(mapa.findMarker("103"));
	}

	@Test
	public void sinCajerosAvisa() throws Exception {
		servidor.parar();
		// A server started without a reader must give an empty search, or the no-ATM toast would
		// not appear.
		servidor = ServidorCajeros.arrancar();
		abrirMapa();

		assertEquals(app.getString(R.string.mensaje_no_hay_cajeros), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void conElServidorCaidoAvisa() {
		servidor.parar();
		abrirMapa();

		assertEquals(app.getString(R.string.mensaje_servidor_no_responde), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void muestraComoMucho500YAvisaDeQueHayMas() throws Exception {
		// This builds 501 ATMs with ids 0 to 500, all at the Sol coordinates so every one is near.
		// Only ids up to 499 may get a marker, a cap of 500, and the toast must say the search was
		// restricted.
		StringBuilder datos = new StringBuilder("{\"novedad\": \"\", \"cajeros\": [");
		for (int i = 0; i < 501; i++) {
			datos.append(i == 0 ? "" : ",").append("{\"terminal_id\": \"").append(i).append("\", \"cod_tipo_terminal\": 1, \"latitud\": \"")
					.append(SOL_LATITUD).append("\", \"longitud\": \"").append(SOL_LONGITUD).append("\", \"anagrama\": \"SANTANDER\"}");
		}
		servidor.parar();
		servidor = ServidorCajeros.arrancar(new StringReader(datos.append("]}").toString()));
		CajerosActivity mapa = abrirMapa();

		assertTrue(mapa.findMarker("499") != null);
		assertNull(mapa.findMarker("500"));
		assertEquals(app.getString(R.string.mensaje_busqueda_restringida), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void elCifradoRellenaPorBytesUnTextoConAcentos() throws Exception {
		// Eight characters, one of them accented, must encrypt to exactly one 16-byte block.
		assertEquals(16, new AesCipher().encrypt("Peñalara").length);
	}

	/**
	 * If the terminal has no marker, this fails with a NullPointerException rather than an
	 * assertion message.
	 */
	private static void assertMarcador(CajerosActivity mapa, String terminal, String titulo, String direccion, int icono) {
		Marker marker = mapa.findMarker(terminal);
		assertEquals(titulo, marker.getTitle());
		assertEquals(direccion, marker.getSnippet());
		assertEquals(icono, marker.getIcon().getResourceId());
	}
}
