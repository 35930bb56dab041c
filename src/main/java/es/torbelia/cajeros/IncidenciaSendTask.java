/*
 * Sends the incident held by the parent activity on a background thread. On success it confirms
 * with a toast and closes the activity with RESULT_OK; otherwise it shows a server error toast.
 * The progress dialog opens in onPreExecute and is closed in onPostExecute, which reads the error
 * field set by the worker.
 */
package es.torbelia.cajeros;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.torbelia.util.StringUtils;
import es.torbelia.cajeros.request.impl.IncidenciaRequest;

final class IncidenciaSendTask extends AsyncTask {

    public IncidenciaSendTask(IncidenciaCajeroActivity parent)
    {
        this.parent = parent;
    }

    private String sendIncidencia()
    {
        String res = null;

        try
        {
            if(!isCancelled())
            {
                // A type code of 0 means no incident type was chosen, so no request is sent and
                // res stays null.
                if(parent.incidencia.getCod_tipo_incidencia() == 0)
                {
                    Toast.makeText(parent.context, R.string.mensaje_tipo_incidencia_obligatorio, Toast.LENGTH_LONG).show();
                } else
                {
                    Log.d("cajeros.log", "incidencia -> " + String.valueOf(parent.incidencia));
                    // The device id is taken from the incident object itself. The reply is
                    // returned without any format check, so any call that does not throw counts as
                    // sent.
                    res = (new IncidenciaRequest(parent.incidencia)).enviar(parent.incidencia.getDevice_id());
                }
            }
        }
        // Misc error
        catch (Throwable t)
        {
            Log.d("IncidenciaCajeroActivity.doInBackground", "doInBackground.OSTIA -> " + StringUtils.getErrorMessage(t), t);
            // The assignment above does not complete when enviar throws, so res stays null here.
            error = t;
        }

        return res;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return sendIncidencia();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        try
        {
            if (error != null)
            {
                parent.progressDialog.dismiss();

                Toast.makeText(parent.context, R.string.mensaje_servidor_no_responde,
                        Toast.LENGTH_LONG).show();

                Log.d("IncidenciaCajeroActivity.onPostExecute", "Se ha dado una ostia");
            } else
            {
                Toast.makeText(parent.context, R.string.mensaje_incidencia_enviada,
                        Toast.LENGTH_LONG).show();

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
            // Closes the dialog on every path, including after finish().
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

    final IncidenciaCajeroActivity parent;
    private Throwable error;
}
