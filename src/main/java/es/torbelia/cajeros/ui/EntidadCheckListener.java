/*
 * Saves a check box change onto the Entidad currently tagged on the row's check box, then into the
 * database through the adapter's EntidadesDao.
 */
package es.torbelia.cajeros.ui;

import android.util.Log;
import android.widget.CompoundButton;

import es.torbelia.cajeros.model.Entidad;

final class EntidadCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final ViewHolder holder;

	final CajeroListAdapter adapter;

	EntidadCheckListener(CajeroListAdapter adapter, ViewHolder viewHolder) {
		this.adapter = adapter;
		this.holder = viewHolder;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Read at event time because rows are recycled. The tag is whatever entity getView bound
		// last.
		Entidad entidad = (Entidad) holder.checkBox.getTag();
		entidad.setSeleccionada(buttonView.isChecked());
		// A database failure is only logged. The in-memory flag set above stays changed, so memory
		// and the database can then differ.
		try {
			String CLASS_NAME = "InteractiveArrayAdapter.setOnCheckedChangeListener";
			Log.d(CLASS_NAME, "actualizando al entidad -> "
					+ entidad.getCodEntidad() + " seleccionada -> "
					+ entidad.isSeleccionada());
			adapter.database.updateSeleccionada(entidad.getCodEntidad(),
					entidad.isSeleccionada());
		} catch (Exception e) {
			Log.e("InteractiveArrayAdapter.setOnCheckedChangeListener",
					e.getMessage(), e);
		}
	}
}
