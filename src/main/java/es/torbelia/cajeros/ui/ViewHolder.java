/*
 * Caches one row's label and check box so that recycled rows skip repeated view lookups.
 */
package es.torbelia.cajeros.ui;

import android.widget.CheckBox;
import android.widget.TextView;

final class ViewHolder {

	protected TextView label;

	protected CheckBox checkBox;

}
