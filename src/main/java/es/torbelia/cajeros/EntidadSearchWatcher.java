/*
 * Filters the entity list as the user types: after each edit, the search field's text is
 * lowercased with the default locale and passed to the list adapter.
 */
package es.torbelia.cajeros;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import es.torbelia.cajeros.ui.CajeroListAdapter;

import java.util.Locale;

final class EntidadSearchWatcher implements TextWatcher {

	EntidadSearchWatcher(PreferenciasEntidadesActivity parent, EditText editText , CajeroListAdapter adapter)
	{
		this.activity = parent;
		this.editText = editText;
		this.adapter = adapter;
	}

	public final void afterTextChanged(Editable s)
	{        
		// Reads the field itself rather than s, so the whole current text is used; for example,
		// "BAN" becomes "ban".
		String text = this.editText.getText().toString().toLowerCase(Locale.getDefault());

		this.adapter.filter(text);
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	final PreferenciasEntidadesActivity activity;
	private final EditText editText;
	private final CajeroListAdapter adapter;
}
