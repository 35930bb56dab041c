/*
 * Checks choosing entities and networks, and the bar on the map that shows the choice. Choices are
 * stored through EntidadesDao, either by the preferences screen's checkboxes or by the test before
 * the map opens. The map reads them when it resumes or searches. Bar images are found by tag: the
 * entity code followed by #on or #off.
 */
package es.torbelia.cajeros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import es.torbelia.cajeros.data.EntidadRepository;
import es.torbelia.cajeros.database.EntidadesDao;
import es.torbelia.cajeros.model.Entidad;

import org.junit.Test;
import org.robolectric.Robolectric;

/** La eleccion de entidades y redes, y la barra del mapa que las muestra. */
public class EntidadesTest extends PruebaCajeros {

	@Test
	public void listaTodasFiltraYGuardaLaEleccionQueLaBarraMuestra() {
		CajerosActivity mapa = abrirMapa();
		menu(mapa, R.id.menu_preferencias);
		PreferenciasEntidadesActivity preferencias = siguiente(mapa, PreferenciasEntidadesActivity.class);
		ListView lista = (ListView) preferencias.findViewById(R.id.Lstado);
		assertEquals(EntidadRepository.getInstance().getEntidades().size(), lista.getAdapter().getCount());
		// Typing in the search box filters the same adapter, and buscar returns it after each
		// change.
		assertEquals("POPULAR ESPANOL", ((Entidad) buscar(preferencias, "popular").getItem(0)).getAnagrama());

		buscar(preferencias, "santan");
		View fila = lista.getAdapter().getView(0, null, lista);
		((CheckBox) fila.findViewById(R.id.check)).setChecked(true);

		// A fresh preferences screen shows the saved choice, which proves the checkbox stored it
		// rather than only changing the row.
		ListView otra = (ListView) Robolectric.buildActivity(PreferenciasEntidadesActivity.class).setup().get().findViewById(R.id.Lstado);
		Entidad primera = (Entidad) otra.getAdapter().getItem(0);
		assertEquals("SANTANDER", primera.getAnagrama());
		assertTrue(primera.isSeleccionada());

		// Pausing, stopping and resuming the map makes it rebuild the bar from the stored choice.
		controlador.pause().stop().restart().resume();
		ImageView imagen = (ImageView) mapa.findViewById(R.id.linearLayoutEntidades).findViewWithTag("0049#on");
		assertEquals(R.drawable.icono_sch, shadowOf(imagen.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void unToqueEnLaBarraQuitaLaEntidadDeLaBusqueda() {
		EntidadesDao dao = new EntidadesDao(app);
		dao.updateSeleccionada("2100", true);
		dao.updateSeleccionada("0049", true);
		CajerosActivity mapa = abrirMapa();
		LinearLayout barra = (LinearLayout) mapa.findViewById(R.id.linearLayoutEntidades);
		// Two chosen entities give two bar children, and only ATMs of those entities are searched.
		assertEquals(2, barra.getChildCount());
		assertNotNull(mapa.findMarker("102"));

		ImageView santander = (ImageView) barra.findViewWithTag("0049#on");
		santander.performClick();
		idle();

		// The tap flips the tag to off and shows the toggle-off image. The new search then drops
		// 102, while 101 remains under the other chosen entity.
		assertEquals("0049#off", santander.getTag());
		assertEquals(R.drawable.btn_toggle_off, shadowOf(((ImageView) barra.findViewWithTag("0049")).getDrawable()).getCreatedFromResId());
		assertNull(mapa.findMarker("102"));
		assertNotNull(mapa.findMarker("101"));
	}

	private static android.widget.ListAdapter buscar(PreferenciasEntidadesActivity preferencias, String texto) {
		((EditText) preferencias.findViewById(R.id.search)).setText(texto);
		return ((ListView) preferencias.findViewById(R.id.Lstado)).getAdapter();
	}
}
