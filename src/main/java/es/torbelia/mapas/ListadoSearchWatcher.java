/*
 * Hands the edit box's whole text to the adapter's filterItems after every change; the two other
 * callbacks do nothing.
 */
package es.torbelia.mapas;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Filtra el listado con el texto escrito
 */
final class ListadoSearchWatcher implements TextWatcher {

	ListadoSearchWatcher(BaseListadoActivity parent, EditText editText, ListadoAdapter adapter) {
		this.editText = editText;
		this.adapter = adapter;
	}

	/**
	 * Reads the text again from the box rather than from s.
	 */
	public final void afterTextChanged(Editable s) {
		this.adapter.filterItems(this.editText.getText().toString());
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	private final EditText editText;
	private final ListadoAdapter adapter;
}
