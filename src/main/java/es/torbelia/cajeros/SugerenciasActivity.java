/*
 * Collects a suggestion and an optional email and hands them to SugerenciaSendTask. onCreate sets
 * up the context and progress dialog that the task reads from this activity, so enviar relies on
 * onCreate having run.
 */
package es.torbelia.cajeros;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import es.torbelia.util.StringUtils;
import es.torbelia.base.finder.json.SugerenciaJson;

public class SugerenciasActivity extends Activity {

	static final String logTag = SugerenciasActivity.class.getName();

	Context context;

	ProgressDialog progressDialog;

	/**
	 * Has the public void (View) signature Android requires for a click handler named in a layout.
	 * An empty suggestion only shows a toast, while the email is not checked and may be empty.
	 */
	public void enviar(View v) {

		final EditText editTextSugerencia = (EditText) this
				.findViewById(R.id.editSugerencia);

		final EditText editTextEmail = (EditText) this
				.findViewById(R.id.editMail);

		try {

			if (StringUtils
					.isEmpty(editTextSugerencia.getText().toString()) == true) {

				Toast.makeText(this, R.string.mensaje_sugerencia_obligatoria,
						Toast.LENGTH_LONG).show();

			} else {

				// creo el objeto sugerencia
				final SugerenciaJson sug = new SugerenciaJson();

				sug.setSugerencia(StringUtils.editableToString(editTextSugerencia
						.getText()));

				sug.setEmail(StringUtils.editableToString(editTextEmail
						.getText()));

				final SugerenciaSendTask sendTask = new SugerenciaSendTask(
						this, sug);

				// The task ignores its parameters, so an empty array is passed.
				sendTask.execute(new String[0]);
			}

		} catch (Exception e) {

			Toast.makeText(this, R.string.mensaje_servidor_no_responde,
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Called before setContentView below, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.context = this;

		Log.d(logTag + ".onCreate", "inicio");

		this.progressDialog = new ProgressDialog(this);

		this.setContentView(R.layout.sugerencias);

		Log.d(logTag + ".onCreate", "fin");

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {

		Log.d(logTag, "En el resume del Cajero");

		super.onResume();

	}

	@Override
	protected void onStart() {

		super.onStart();

	}

}
