package es.torbelia.mapas;

import android.os.Bundle;

import es.torbelia.cajeros.R;

/**
 * Pantalla de salida: la pagina de donativos de getUrl y la publicidad de BaseDonarActivity.
 */
public abstract class BasePayPalDonarActivity extends BaseDonarActivity {

	protected abstract String getUrl();

	@Override
	protected final int getLayoutId() {
		return R.layout.donar;
	}

	@Override
	protected final int getAdViewId() {
		return R.id.adView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BasePayPalActivity.mostrarPagina(this, getUrl());
	}
}
