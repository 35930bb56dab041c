/*
 * Copies the terminal type chosen in a spinner into the parent's ATM record. The adapter's items
 * must be TipoCajero objects, or the cast throws.
 */
package es.torbelia.cajeros;

import android.view.View;
import android.widget.AdapterView;

import es.torbelia.cajeros.model.TipoCajero;

final class TerminalTypeListener implements android.widget.AdapterView.OnItemSelectedListener {

    TerminalTypeListener(AltaCajeroActivity parent) {
        this.parent = parent;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        TipoCajero tipo = (TipoCajero)adapterView.getItemAtPosition(position);
        parent.cajero.setCodTipoTerminal(tipo.getCodigo());
    }

    /**
     * Leaves the record's current type unchanged.
     */
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    final AltaCajeroActivity parent;
}
