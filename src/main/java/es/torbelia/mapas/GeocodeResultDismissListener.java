/*
 * When a dialog closes, this moves the map camera to the first geocoding result kept in the shared
 * session store under a fixed key. If no results are stored, it shows a long toast instead. The
 * key is removed only after a successful move, so the next dismissal does not reuse stale results.
 */
package es.torbelia.mapas;

import android.content.DialogInterface;
import android.location.Address;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import es.torbelia.base.session.SessionStore;

import java.util.List;

final class GeocodeResultDismissListener implements DialogInterface.OnDismissListener {
	final BaseMapaActivity activity;
    
    GeocodeResultDismissListener(BaseMapaActivity mapaActivity) {
		super();
		this.activity = mapaActivity;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
        List results = ((List)SessionStore.getInstance().get("KEY_GOOGLE_RESULTS"));
        // Both null and an empty list fall through to the no-results toast.
        if(results != null && !results.isEmpty()) {
            // Only the first address is used, and any further matches are ignored.
            LatLng target = new LatLng(((Address)results.get(0)).getLatitude(), ((Address)results.get(0)).getLongitude());
            CameraPosition.Builder builder = new CameraPosition.Builder();
            // Bearing 0 turns the map north-up, and the zoom comes from the activity's default.
            CameraPosition position = builder.target(target).zoom(this.activity.getDefaultZoom()).bearing(0f).build();
            this.activity.changeCamera(CameraUpdateFactory.newCameraPosition(position));
            SessionStore.getInstance().remove("KEY_GOOGLE_RESULTS");
            return;
        }

        Toast.makeText(this.activity.appContext, MessageResources.noResultsFound, Toast.LENGTH_LONG).show();
    }
}
