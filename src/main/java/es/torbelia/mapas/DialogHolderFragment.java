package es.torbelia.mapas;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Fragment que se limita a devolver la dialog que se le haya asignado.
 */
public final class DialogHolderFragment extends DialogFragment {
    /**
     * Null until setDialog is called, in which case onCreateDialog returns null too.
     */
    private Dialog dialog;

    public DialogHolderFragment() {
        dialog = null;
    }

    public final void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns whatever was set, including null, without building a dialog.
        return this.dialog;
    }
}
