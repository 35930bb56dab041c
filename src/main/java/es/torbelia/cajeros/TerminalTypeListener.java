package es.torbelia.cajeros;

import android.view.View;
import android.widget.AdapterView;

import es.torbelia.cajeros.model.TipoCajero;

final class TerminalTypeListener implements android.widget.AdapterView.OnItemSelectedListener {

    TerminalTypeListener(AltaCajeroActivity parent) {
        this.parent = parent;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        TipoCajero tipo = (TipoCajero)adapterView.getItemAtPosition(i);
        // The selected item must be a TipoCajero; its code is written straight into the activity's
        // cajero, so that object must already exist.
        parent.cajero.setCodTipoTerminal(tipo.getCodigo());
    }

    public final void onNothingSelected(AdapterView<?> adapterview) {
    }

    final AltaCajeroActivity parent;
}
