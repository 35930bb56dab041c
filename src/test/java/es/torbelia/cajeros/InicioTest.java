/*
 * Starts the app the way the launcher does, from the manifest's launch intent. It checks that the
 * splash screen opens the map after two seconds, finishes itself, and sets both enter and exit
 * transitions.
 */
package es.torbelia.cajeros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** El lanzador del manifiesto abre la bienvenida, que da paso al mapa. */
public class InicioTest extends PruebaCajeros {

	@Test
	public void laBienvenidaAbreElMapaConSusAnimaciones() throws Exception {
		Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is taken from the manifest, so the test does not rely on the splash activity's
		// class name.
		Activity splash = Robolectric.buildActivity(Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class), lanzador)
				.setup().get();
		assertTrue(splash.findViewById(R.id.textoSplash).isShown());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		siguiente(splash, CajerosActivity.class);
		assertTrue(splash.isFinishing());
		// These resource ids are fixed numbers; the last two assertions only confirm that both are
		// animation resources.
		assertEquals(0x7f040008, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
		assertEquals(0x7f040007, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
		assertEquals("anim", app.getResources().getResourceTypeName(0x7f040008));
		assertEquals("anim", app.getResources().getResourceTypeName(0x7f040007));
	}
}
