/*
 * Sends a delete request for the parent activity's ATM record on a background thread. When the
 * reply is a whole number, it closes the activity with RESULT_OK. The dialog opens in
 * onPreExecute, the worker records any failure in error, and onPostExecute reads that field to
 * choose between a toast and finishing.
 */
package es.torbelia.cajeros;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.torbelia.util.StringUtils;
import es.torbelia.cajeros.request.CajeroRequestFactory;

final class DeleteCajeroTask extends AsyncTask {

    public DeleteCajeroTask(BorrarCajeroActivity parent)
    {
        this.parent = parent;
    }

    private String sendDelete()
    {
        String res = null;

        try
        {
            // If the task was already cancelled, nothing is sent; AsyncTask then calls onCancelled
            // rather than onPostExecute.
            if(!isCancelled())
            {
                res = CajeroRequestFactory.createRequest(parent.cajero).enviar(StringUtils.getDeviceId(parent.context));

                Log.d("BorrarEstancoActivity", "respuesta -> " + res);

                // Only checks that the reply is numeric. A non-numeric or null reply throws and is
                // recorded as an error.
                Long.parseLong(res.trim());
            }
        }
        // Misc error
        catch (Throwable t)
        {
            Log.d("BorrarEstancoActivity.doInBackground", "doInBackground.OSTIA -> " + StringUtils.getErrorMessage(t), t);
            error = t;
            res = null;
        }

        return res;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return sendDelete();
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

                Log.d("BorrarEstancoActivity.onPostExecute", "Se ha dado una ostia");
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
            // Closes the dialog on every path, including the success path after finish() has been
            // called.
            if (parent.progressDialog.isShowing())
                parent.progressDialog.dismiss();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        parent.progressDialog.setMessage(parent.context.getResources().getText(R.string.dialogo_enviando));
        parent.progressDialog.show();
    }

    final BorrarCajeroActivity parent;
    private Throwable error;
}
