package es.torbelia.mapas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import es.torbelia.base.finder.json.SugerenciaJson;
import es.torbelia.cajeros.R;
import es.torbelia.util.StringUtils;

/**
 * Pantalla de sugerencias para las Apps: enviar manda la sugerencia y el correo, con los datos
 * del dispositivo, al servidor de getServerUrl.
 */
public abstract class BaseSugerenciasActivity extends Activity {

	static final String TAG = BaseSugerenciasActivity.class.getName();

	Context context;

	ProgressDialog progressDialog;

	/**
	 * URL del servidor de sugerencias
	 */
	protected abstract String getServerUrl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = this;
		this.progressDialog = new ProgressDialog(this);
		setContentView(R.layout.sugerencias);
	}

	public void enviar(View view) {
		SugerenciaJson sugerencia = new SugerenciaJson();
		sugerencia.setSugerencia(StringUtils.editableToString(((EditText) findViewById(R.id.editSugerencia)).getText()));
		sugerencia.setEmail(StringUtils.editableToString(((EditText) findViewById(R.id.editMail)).getText()));
		new SendSuggestionTask(this, sugerencia).execute();
	}
}
