/*
 * Button handler that closes the dialog, opens the system location settings screen and ends the
 * current activity.
 */
package es.torbelia.mapas;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
	final BaseMapaActivity activity;
    
    OpenLocationSettingsListener(BaseMapaActivity mapaActivity) {
		super();
		this.activity = mapaActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.activity.startActivity(intent);
        // Finishing takes this activity off the back stack, so pressing back from settings does
        // not return to it.
        this.activity.finish();
    }
}
