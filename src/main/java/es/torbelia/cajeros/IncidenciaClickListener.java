/*
 * Forwards each click to the activity's static seleccionarTipoIncidencia, passing the parent and
 * the clicked view.
 */
package es.torbelia.cajeros;

import android.view.View;

final class IncidenciaClickListener implements View.OnClickListener {

    IncidenciaClickListener(IncidenciaCajeroActivity parent) {
        this.parent = parent;
    }

    public final void onClick(View view) {
        IncidenciaCajeroActivity.seleccionarTipoIncidencia(parent, view);
    }

    final IncidenciaCajeroActivity parent;
}
