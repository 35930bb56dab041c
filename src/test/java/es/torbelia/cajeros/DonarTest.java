/*
 * Checks the donation web page opened from the menu and the one shown when going back from the
 * map. The page reaches the app through the object registered as Android in the WebView, and the
 * test calls that object's methods directly. The back flow depends on request code 99 and on
 * advancing the looper clock.
 */
package es.torbelia.cajeros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import es.torbelia.mapas.donar.WebAppInterface;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** La pagina de donativos y la salida de la App. */
public class DonarTest extends PruebaCajeros {

	@Test
	public void laPaginaDeDonativosUsaLaInterfazDeLaApp() throws Exception {
		CajerosActivity mapa = abrirMapa();
		menu(mapa, R.id.menu_donar);
		PayPalActivity paypal = siguiente(mapa, PayPalActivity.class);
		WebView web = (WebView) paypal.findViewById(R.id.webView);
		assertEquals("file:///android_asset/donar3.html", shadowOf(web).getLastLoadedUrl());
		// The asset itself must call Android.finish(), and abrirGooglePlay must carry
		// @JavascriptInterface, or page script could not reach it.
		assertTrue(new String(app.getAssets().open("donar3.html").readAllBytes(), "UTF-8").contains("Android.finish()"));
		assertTrue(WebAppInterface.class.getMethod("abrirGooglePlay", String.class).isAnnotationPresent(JavascriptInterface.class));

		WebAppInterface pagina = (WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
		pagina.showToast("Gracias");
		assertEquals("Gracias", ShadowToast.getTextOfLatestToast());
		// The argument becomes the last part of the package id in the market link.
		pagina.abrirGooglePlay("correos");
		assertEquals("market://details?id=es.torbelia.correos", shadowOf(paypal).getNextStartedActivity().getDataString());
		pagina.finish();
		assertEquals(Activity.RESULT_OK, shadowOf(paypal).getResultCode());
		assertTrue(paypal.isFinishing());
	}

	@Test
	public void atrasEnElMapaMuestraLaDonacionQueSeCierraSolaYLuegoElMapa() {
		CajerosActivity mapa = abrirMapa();
		// Back does not close the map. Instead it starts the donation screen for a result, with
		// request code 99.
		mapa.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowActivity.IntentForResult pedido = shadowOf(mapa).getNextStartedActivityForResult();
		assertEquals(99, pedido.requestCode);
		DonarActivity donar = Robolectric.buildActivity(DonarActivity.class, pedido.intent).setup().get();
		assertEquals("file:///android_asset/donar3.html", shadowOf((WebView) donar.findViewById(R.id.webView)).getLastLoadedUrl());
		assertNotNull(((AdView) donar.findViewById(R.id.adView)).getAdRequest());

		// Advancing the clock 15 seconds lets the donation screen close itself with RESULT_OK.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertTrue(donar.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(donar).getResultCode());

		// Receiving that result is what finally finishes the map.
		shadowOf(mapa).receiveResult(pedido.intent, Activity.RESULT_OK, shadowOf(donar).getResultIntent());
		assertTrue(mapa.isFinishing());
	}
}
