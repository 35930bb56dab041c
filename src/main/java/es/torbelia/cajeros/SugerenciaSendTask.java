/*
 * Sends a user suggestion with the device id on a background thread. On success it confirms with a
 * toast and closes the activity with RESULT_OK; otherwise it shows a server error toast. The
 * worker records any failure in error for onPostExecute to read.
 */
package es.torbelia.cajeros;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.torbelia.util.StringUtils;
import es.torbelia.base.finder.json.SugerenciaJson;
import es.torbelia.cajeros.request.impl.SugerenciaRequest;

final class SugerenciaSendTask extends AsyncTask {

	public SugerenciaSendTask(SugerenciasActivity parent,
			SugerenciaJson sugerencia) {

		this.parent = parent;

		this.sugerencia = sugerencia;

	}

	private String sendSugerencia() {
		String res = null;

		try {

			final SugerenciaRequest request = new SugerenciaRequest(sugerencia);
			// The reply is kept but never checked, so only an exception marks the send as failed.
			res = request.enviar(StringUtils.getDeviceId(parent.context));
		}
		// Misc error
		catch (Throwable t) {

			Log.d(SugerenciasActivity.logTag + ".doInBackground",
					"doInBackground.OSTIA -> " + StringUtils.getErrorMessage(t),
					t);

			error = t;
		}

		return res;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return sendSugerencia();
	}

	@Override
	protected final void onPostExecute(Object obj) {

		try {
			if (error != null) {
				parent.progressDialog.dismiss();

				Toast.makeText(parent.context,
						R.string.mensaje_servidor_no_responde,
						Toast.LENGTH_LONG).show();

				Log.d(SugerenciasActivity.logTag + ".onPostExecute",
						"Se ha dado una ostia");

			} else {

				// sugerencia enviada correctamente

				Toast.makeText(parent.context,
						R.string.mensaje_sugerencia_enviada, Toast.LENGTH_LONG)
						.show();

				Intent result = new Intent();
				parent.setResult(Activity.RESULT_OK, result);
				parent.finish();
			}
		}
		// Otros errores
		catch (Throwable throwable) {
		} finally {
			// Closes the dialog opened in onPreExecute on every path.
			if (parent.progressDialog.isShowing())
				parent.progressDialog.dismiss();
		}
	}

	@Override
	protected final void onPreExecute() {
		parent.progressDialog.setMessage(parent.context.getResources()
				.getText(R.string.dialogo_enviando));
		parent.progressDialog.show();
	}

	final SugerenciasActivity parent;
	private Throwable error;
	private SugerenciaJson sugerencia;

}
