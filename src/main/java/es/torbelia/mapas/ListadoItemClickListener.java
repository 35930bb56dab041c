package es.torbelia.mapas;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Devuelve el detalle de la fila pulsada bajo la clave getResultExtraKey y cierra el listado
 */
final class ListadoItemClickListener implements AdapterView.OnItemClickListener {

	ListadoItemClickListener(BaseListadoActivity parent) {
		this.activity = parent;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent result = new Intent();
		result.putExtra(this.activity.getResultExtraKey(), this.activity.getItemDetail(position));
		this.activity.setResult(Activity.RESULT_OK, result);
		this.activity.finish();
	}

	final BaseListadoActivity activity;
}
