package es.torbelia.mapas;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import es.torbelia.cajeros.R;
import es.torbelia.mapas.donar.WebAppInterface;

/**
 * Pagina de donativos de getUrl en un WebView; la pagina llama a WebAppInterface como "Android".
 */
public abstract class BasePayPalActivity extends Activity {

	protected abstract String getUrl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.paypal);
		mostrarPagina(this, getUrl());
	}

	/**
	 * Carga la url en el WebView webView del layout de la actividad
	 */
	static void mostrarPagina(Activity activity, String url) {
		WebView webView = (WebView) activity.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new WebAppInterface(activity), "Android");
		webView.loadUrl(url);
	}
}
