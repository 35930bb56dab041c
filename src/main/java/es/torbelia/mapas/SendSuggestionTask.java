/*
 * Sends a user suggestion to a server in the background and reports the outcome to the suggestions
 * activity. onPreExecute shows the activity's progress dialog with a sending message.
 * doInBackground builds a sender from the suggestion and the activity's server URL and passes it
 * the device info. onPostExecute shows a failure toast, or on success shows a confirmation toast
 * and finishes the activity with a result.
 */
package es.torbelia.mapas;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.torbelia.util.StringUtils;
import es.torbelia.base.finder.json.SugerenciaJson;
import es.torbelia.mapas.sugerencia.SugerenciaSender;

final class SendSuggestionTask extends AsyncTask {
	final BaseSugerenciasActivity activity;
    
    private Throwable error;
    private SugerenciaJson suggestion;
    
    public SendSuggestionTask(BaseSugerenciasActivity sugerenciasActivity, SugerenciaJson suggestion) {
		super();
		this.activity = sugerenciasActivity;
	
		this.suggestion = suggestion;
	}
	
    /**
     * Failures are logged with their full stack trace and kept in error, and null is returned.
     * onPostExecute therefore branches on error, not on the response.
     */
    private String sendSuggestion() {
        try {
        	String serverUrl = this.activity.getServerUrl();
        	return new SugerenciaSender(this.suggestion, serverUrl).enviar(StringUtils.getDeviceInfo(this.activity.context));
        }
        catch(Throwable e) {
    		Log.d(BaseSugerenciasActivity.TAG + ".doInBackground", "doInBackground.OSTIA -> " + StringUtils.getStackTrace(e), e);
    		this.error = e;
    	}

        return null;
    }

    @Override
	protected final Object doInBackground(Object[] params) {
        return this.sendSuggestion();
    }

    @Override
	protected final void onPostExecute(Object resultObject) {
        String response = (String)resultObject;
        try {
        	if(this.error != null) {
        		this.activity.progressDialog.dismiss();
        		Toast.makeText(this.activity.context, MessageResources.requestFailed, Toast.LENGTH_LONG).show();
        		Log.d(BaseSugerenciasActivity.TAG + ".onPostExecute", "Se ha dado una ostia");
        	}
        	else {
        		// The server response is only logged and never checked, so any non-failing send
        		// counts as success.
        		Toast.makeText(this.activity.context, MessageResources.suggestionSent, Toast.LENGTH_LONG).show();
        		Log.d(BaseSugerenciasActivity.TAG + ".onPostExecute", "respuesta -> " + response);
        		Intent intent = new Intent();
        		// RESULT_OK tells the caller the suggestion was sent.
        		this.activity.setResult(Activity.RESULT_OK, intent);
        		this.activity.finish();
        	}
        }
        catch(Throwable e) {
        }
        finally {
            // This closes the dialog if it is still showing, which covers the success path where
            // it is never dismissed explicitly.
            if(this.activity.progressDialog.isShowing()) {
            	this.activity.progressDialog.dismiss();
            }
        }
    }

    @Override
	protected final void onPreExecute() {
    	this.activity.progressDialog.setMessage(this.activity.context.getResources().getText(MessageResources.sendingSuggestion));
    	this.activity.progressDialog.show();
    }
}
