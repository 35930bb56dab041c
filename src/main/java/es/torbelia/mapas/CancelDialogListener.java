/*
 * Dialog button handler that cancels the dialog whatever button was pressed.
 */
package es.torbelia.mapas;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final BaseMapaActivity activity;
    
    CancelDialogListener(BaseMapaActivity mapaActivity) {
		super();
		this.activity = mapaActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // cancel() also runs any cancel listener set on the dialog before dismissing it.
        dialog.cancel();
    }
}
