/*
 * Button listener whose only effect is to cancel the dialog it belongs to.
 */
package es.torbelia.mapas;

import android.content.DialogInterface;

final class CancelDialogOnClickListener implements DialogInterface.OnClickListener {
	final BaseMapaActivity activity;
    
    CancelDialogOnClickListener(BaseMapaActivity mapaActivity) {
		super();
		this.activity = mapaActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // Cancelling, unlike dismissing, also notifies the dialog's cancel listener before it
        // closes.
        dialog.cancel();
    }
}
