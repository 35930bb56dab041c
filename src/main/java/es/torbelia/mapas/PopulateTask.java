/*
 * This task runs a search around a location within a distance string and puts the results on the
 * activity's map. onPreExecute shows the activity's progress dialog. doInBackground runs the
 * finder off the main thread. onPostExecute, on the main thread, either reports the failure or
 * stores the result, draws markers, may center on the device, and shows toasts for empty or
 * restricted results. It shares searchRunning, news, lastMoveTime, item and progressDialog with
 * the activity.
 */
package es.torbelia.mapas;

import android.location.Location;
import android.os.AsyncTask;
import android.widget.Toast;

import es.torbelia.util.StringUtils;
import es.torbelia.base.finder.Finder;
import es.torbelia.base.finder.json.model.BaseSearch;

final class PopulateTask extends AsyncTask {
	final BaseMapaActivity activity;
    private Throwable error;
    private Location location;
    private String metros;

    public PopulateTask(BaseMapaActivity mapaActivity, Location location, String metros) {
    	super();
    	
    	this.activity = mapaActivity;
        this.location = location;
        this.metros = metros;
    }

    /**
     * Any exception or error is kept in error and null is returned, so onPostExecute branches on
     * error rather than on the result.
     */
    private BaseSearch fetchData() {
        try {
        	Finder finder = this.activity.createFinder();
        	// searchRunning stays true while search runs; if it throws, the flag is cleared in
        	// onPostExecute's finally.
        	this.activity.searchRunning = true;
        	BaseSearch result = (BaseSearch) finder.find(this.location, this.activity.cityName, this.metros);
            this.activity.searchRunning = false;
            // news is overwritten when it is empty, trims to "ko" or "ok", or when shouldCenter is
            // false. In that case each '#' in novedad becomes a line break and the text is
            // trimmed, so "a#b " becomes "a\nb".
            if(StringUtils.isEmpty(this.activity.news) || this.activity.news.trim().equals("ko") || this.activity.news.trim().equals("ok") || !this.activity.shouldCenter) {
                this.activity.news = StringUtils.replace(result.getNovedad(), "#", "\n").trim();
            }

            // Time in milliseconds when this search completed.
            this.activity.lastMoveTime = System.currentTimeMillis();
            return result;
        }
        catch(Throwable e) {
            this.error = e;
        }

        return null;
    }

    @Override
	protected final Object doInBackground(Object[] params) {
        return this.fetchData();
    }

    @Override
	protected final void onPostExecute(Object resultObject) {
    	BaseSearch result = (BaseSearch)resultObject;
        try {
        	// On failure the dialog is closed first and nothing on the map changes.
        	if(this.error != null) {
        		this.activity.progressDialog.dismiss();
        		Toast.makeText(this.activity.appContext, MessageResources.requestFailed, Toast.LENGTH_LONG).show();
        		this.activity.log(1, BaseMapaActivity.LOG_TAG + ".PopulateTask", "onPostExecute", "Se ha dado una ostia -> " + this.error.getMessage(), this.error);
        		this.activity.log(4, BaseMapaActivity.LOG_TAG + ".PopulateTask", "onPostExecute", "Se ha dado una ostia -> " + this.error.getMessage(), this.error);
        	}
        	else {
        		this.activity.item = result;
        		synchronized(this.activity.item) {
        			this.activity.addMarkersToMap(this.activity.item);
        		}

        		// centered suppresses the empty-result toast once the map has already moved to the
        		// device.
        		boolean centered = false;
        		if(this.activity.shouldCenter) {
        			this.activity.showMyLocation();
        			this.activity.centerOnDevice();
        			centered = true;
        		}

        		// An empty collection closes the dialog at once, while the restricted-search toast
        		// appears only when there are results.
        		if(this.activity.item.getColeccion().isEmpty()) {
        			this.activity.progressDialog.dismiss();
        			if(!centered) {
        				Toast.makeText(this.activity.appContext, this.activity.getNoResultsMessageId(), Toast.LENGTH_SHORT).show();
        			}
        		}
        		else if(this.activity.item.isBusquedaRestingida()) {
        			Toast.makeText(this.activity.appContext, MessageResources.restrictedSearch, Toast.LENGTH_SHORT).show();
        		}
        	}
        }
        catch(Throwable e) {
        	this.activity.log(4, BaseMapaActivity.LOG_TAG + ".PopulateTask", "onPostExecute", "ostionandose -> " + e.getMessage() + " objetoGenericoJsonActual -> " + result, e);
        }
        finally {
            // The finally block closes the dialog on every path, including an exception while
            // drawing markers, and clears searchRunning even when the search failed before
            // resetting it.
            if(this.activity.progressDialog.isShowing()) {
            	this.activity.progressDialog.dismiss();
            }
            this.activity.searchRunning = false;
        }
    }

    @Override
	protected final void onPreExecute() {
    	// The message is set before show, so the dialog opens with the loading text.
    	this.activity.progressDialog.setMessage(this.activity.appContext.getResources().getText(MessageResources.loadingResults));
    	this.activity.progressDialog.show();
    }
}
