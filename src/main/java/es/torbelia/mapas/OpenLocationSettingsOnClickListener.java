/*
 * On click it cancels the dialog, sends the user to the device's location source settings and
 * finishes the activity.
 */
package es.torbelia.mapas;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenLocationSettingsOnClickListener implements DialogInterface.OnClickListener {
	final BaseMapaActivity activity;
    
    OpenLocationSettingsOnClickListener(BaseMapaActivity mapaActivity) {
		super();
		this.activity = mapaActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.activity.startActivity(intent);
        // Finishing here means the user lands on the previous screen after leaving settings.
        this.activity.finish();
    }
}
