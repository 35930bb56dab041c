/*
 * Backs an autocomplete field with anagrams from the Entidades table and, when a suggestion is
 * picked, pushes that row's cod_tipo_cajero into a target view and stores its anagrama and code in
 * a shared CajeroRecord. Filtering runs runQueryOnBackgroundThread, which asks the DAO for a
 * cursor unless a FilterQueryProvider is set. newView inflates each row, and bindView and
 * convertToString both read the anagrama column. Cursor rows must carry _id, anagrama and
 * cod_tipo_cajero, as searchByAnagrama selects them.
 */
package es.torbelia.cajeros.autocomplete;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import es.torbelia.cajeros.R;
import es.torbelia.cajeros.database.EntidadesDao;
import es.torbelia.cajeros.finder.json.CajeroRecord;

final public class AutocompleteAdapter extends CursorAdapter implements AdapterView.OnItemClickListener {
	
	private EntidadesDao dao;
	private View target;
	/**
	 * The caller keeps this object and reads each new selection from it after a click.
	 */
	private CajeroRecord selectionHolder;

	public AutocompleteAdapter(EntidadesDao dao, View target, CajeroRecord selectionHolder) {
		// Starts with no cursor and no auto-requery; the first filter pass supplies the cursor.
		super(dao.getContext(), null, false);
		this.dao = dao;
		this.target = target;
		this.selectionHolder = selectionHolder;
	}
	
	/**
	 * Throws IllegalArgumentException if the cursor lacks an anagrama column.
	 */
	private static String readAnagrama(Cursor cursor) {
		int nameIdx = cursor.getColumnIndexOrThrow("anagrama");
		return cursor.getString(nameIdx);
	}

	@Override
	final public void bindView(View view, Context context, Cursor cursor) {
		final String name = readAnagrama(cursor);
		((TextView)view).setText(name);
	}

	@Override
	final public CharSequence convertToString(Cursor cursor) {
		return readAnagrama(cursor);
	}

	@Override
	final public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		
		final View view = inflater.inflate(R.layout.list_autocompletar, parent, false);

		return view;
	}

	@Override
	final public void onItemClick(AdapterView<?> listView, View view, final int position, final long id) {
		// The item at a position is the cursor itself, moved to that row.
		Cursor cursor = (Cursor)listView.getItemAtPosition(position);
		final int columnIdx = cursor.getColumnIndexOrThrow("cod_tipo_cajero");
		final int codTipoCajero = cursor.getInt(columnIdx);

		if (target instanceof TextView) {
			((TextView)target).setText(Integer.toString(codTipoCajero));
		}
		
		// For a Spinner the code is used as a position, so code 3 selects the fourth entry.
		if (target instanceof Spinner) {
			((Spinner)target).setSelection(codTipoCajero);
		}
		
		selectionHolder.setAnagrama(cursor.getString(cursor.getColumnIndexOrThrow("anagrama")));
		// The _id column is cod_entidad under an alias.
		selectionHolder.setCodEntidad(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
	}

	@Override
	final public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// A null constraint reaches the DAO as null, which returns every row.
		String search = null;
		if (constraint != null) {
			search = constraint.toString();
		}
		
		Cursor cursor;
		if (getFilterQueryProvider() != null) {
			cursor = getFilterQueryProvider().runQuery(constraint);
		} else {
			cursor = dao.searchByAnagrama(search);
		}

		return cursor;
	}
}
