/*
 * Handles the closing of the address choice dialog. If the user picked an entry in the parent's
 * geocode result, its longitude and latitude are written into the form and the next button is
 * enabled; otherwise a toast says a choice is required.
 */
package es.torbelia.cajeros;

import android.content.DialogInterface;
import android.location.Address;
import android.widget.EditText;
import android.widget.Toast;

final class GeopositionDismissListener implements
		DialogInterface.OnDismissListener {

	GeopositionDismissListener(AltaCajeroActivity parent) {
		this.parent = parent;
	}

	public final void onDismiss(DialogInterface dialog) {

		// isIndexSet tells whether a row was chosen, and getIndex then selects that row from the
		// same address list for both fields.
		if (parent.geocodeResult.isIndexSet()) {
			((EditText) parent.findViewById(R.id.editTextLongitud))
					.setText(Double.toString(((Address) parent.geocodeResult
							.getAddresses().get(parent.geocodeResult.getIndex()))
							.getLongitude()));

			((EditText) parent.findViewById(R.id.editTextLatitud))
					.setText(Double.toString(((Address) parent.geocodeResult
							.getAddresses().get(parent.geocodeResult.getIndex()))
							.getLatitude()));

			parent.findViewById(R.id.buttonSiguiente).setEnabled(true);

		} else {

			Toast.makeText(parent.context,
					R.string.mensaje_geoposicion_obligatorio_elegir,
					Toast.LENGTH_LONG).show();
		}
	}

	final AltaCajeroActivity parent;
}
