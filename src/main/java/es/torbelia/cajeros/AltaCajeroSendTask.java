/*
 * Sends the ATM record held by the parent activity to the server on a background thread. When the
 * reply parses as a whole number, it closes that activity with RESULT_OK. onPreExecute shows the
 * parent's progress dialog, doInBackground sends the request, and onPostExecute reads the error
 * field set by the worker to choose between a toast and finishing.
 */
package es.torbelia.cajeros;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.torbelia.util.StringUtils;
import es.torbelia.cajeros.request.CajeroRequestFactory;

final class AltaCajeroSendTask extends AsyncTask {

    public AltaCajeroSendTask(AltaCajeroActivity parent)
    {
        this.parent = parent;
    }

    private String sendAlta()
    {
        String res;
        try
        {
            // The request type comes from the parent's cajero object, and the device id is passed
            // with it. A null reply reaches trim() and throws, which lands in the catch below.
            res = CajeroRequestFactory.createRequest(parent.cajero).enviar(StringUtils.getDeviceId(parent.context));

            Log.d("AltaCajeroActivity", "respuesta -> " + res);

            // The parsed value is discarded and the call only checks that the reply is numeric.
            // For example, " 42 " passes, while "ERROR" throws NumberFormatException and is
            // recorded as a failure.
            Long.parseLong(res.trim());
        }
        // Misc error
        catch (Throwable t)
        {
            Log.d("AltaCajeroActivity.doInBackground", "doInBackground.OSTIA -> " + StringUtils.getErrorMessage(t), t);
            // Set on the worker thread and read in onPostExecute, which AsyncTask runs after
            // doInBackground returns.
            error = t;
            res = null;
        }

        return res;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return sendAlta();
    }

    @Override
    protected final void onPostExecute(Object obj) {

        try
        {
            if(error != null)
            {
                parent.progressDialog.dismiss();

                Toast.makeText(parent.context, R.string.mensaje_servidor_no_responde,
                        Toast.LENGTH_LONG).show();

                Log.d("AltaCajeroActivity.onPostExecute", "Se ha dado una ostia");
            } else
            {
                Intent result = new Intent();
                parent.setResult(Activity.RESULT_OK, result);
                parent.finish();
            }
        }
        // Otros errores
        catch (Throwable throwable)
        {
        }
        finally {
            // Runs on every path, so the dialog shown in onPreExecute is closed even when the
            // toast or finish() throws.
            if (parent.progressDialog.isShowing())
                parent.progressDialog.dismiss();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        parent.progressDialog.setMessage(parent.context.getResources().getText(
                R.string.dialogo_enviando));
        parent.progressDialog.show();
    }

    final AltaCajeroActivity parent;
    private Throwable error;
}
