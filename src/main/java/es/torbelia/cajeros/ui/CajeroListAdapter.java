/*
 * Shows entities as rows of a label and a check box, with a text filter over the anagram. The list
 * passed in is also the list the ArrayAdapter displays, so filter rewrites it in place from a
 * snapshot taken at construction. Each row's check box carries its current Entidad as a tag.
 * EntidadCheckListener reads that tag to store the selection.
 */
package es.torbelia.cajeros.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import es.torbelia.cajeros.R;
import es.torbelia.cajeros.database.EntidadesDao;
import es.torbelia.cajeros.model.Entidad;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CajeroListAdapter extends ArrayAdapter<Entidad> {

	/**
	 * The same object handed to super, so clearing and refilling it changes what the adapter
	 * shows, and it also changes the caller's list.
	 */
	private List<Entidad> visibleEntidades;
	/**
	 * Copy of the entries at construction. Every filter starts from it, so items added to the
	 * caller's list later vanish at the next filter.
	 */
	private List<Entidad> allEntidades;
	private final Activity activity;
	/**
	 * Package-private so that EntidadCheckListener can save selections through it.
	 */
	EntidadesDao database;

	public CajeroListAdapter(Activity activity, List<Entidad> entidades) {
		super(activity, R.layout.list_item_entidad, entidades);
		this.activity = activity;
		visibleEntidades = entidades;
		allEntidades = new ArrayList<Entidad>();
		allEntidades.addAll(entidades);
		database = new EntidadesDao(activity);
	}

	/**
	 * Case-insensitive substring match: "caja" keeps CAJAMAR and CAJA DUERO but drops BANKIA. An
	 * empty string restores every entry, while null throws.
	 */
	public final void filter(String filterIn) {
		String filterCase = filterIn.toLowerCase(Locale.getDefault());
		visibleEntidades.clear();
		if (filterCase.length() == 0) {
			visibleEntidades.addAll(allEntidades);
		} else {
			for (Entidad entidad : allEntidades) {
				if (entidad.getAnagrama().toLowerCase(Locale.getDefault())
						.contains(filterCase)) {
					visibleEntidades.add(entidad);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public final View getView(final int position, View viewIn, ViewGroup parent) {
		View rowView = viewIn;
		if (viewIn == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(R.layout.list_item_entidad, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.label = (TextView) rowView.findViewById(R.id.label);
			viewHolder.checkBox = (CheckBox) rowView.findViewById(R.id.check);
			// Only new rows get a listener, which stays with the view through recycling and finds
			// its entity through the tag.
			viewHolder.checkBox
					.setOnCheckedChangeListener(new EntidadCheckListener(this,
							viewHolder));
			rowView.setTag(viewHolder);
			viewHolder.checkBox.setTag(visibleEntidades.get(position));
		} else {
			ViewHolder viewHolder = (ViewHolder) rowView.getTag();
			// The tag must move to the new position before setChecked below. setChecked can fire
			// the listener, which would otherwise write this row's state onto the entity shown
			// before.
			viewHolder.checkBox.setTag(visibleEntidades.get(position));
		}
		ViewHolder holder = (ViewHolder) rowView.getTag();
		holder.label.setText(visibleEntidades.get(position).getAnagrama());
		holder.checkBox.setChecked((visibleEntidades.get(position)
				.isSeleccionada()));
		return rowView;
	}
}
