/*
 * Shows a full-width dialog that lists each Address of a GeocodeResult as a radio button and
 * writes the chosen position back into that same GeocodeResult. init builds one RadioButton per
 * address and stores its list position in the button's tag. The shared radio_listener reads the
 * tag back and calls setIndex, so the caller sees the choice through the object it passed in. The
 * accept button only dismisses the dialog. With no addresses, the title switches to the no-results
 * string.
 */
package es.torbelia.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import es.torbelia.R;
import es.torbelia.base.finder.json.geocode.GeocodeResult;
import es.torbelia.util.StringUtils;

public class ResultadoGeoPosicionDialog extends Dialog implements View.OnClickListener {

	private static final String TAG = ResultadoGeoPosicionDialog.class.getSimpleName();
	
	private Button buttonAceptar;
	private RadioGroup radioGroup;
	GeocodeResult geocodeResult;
	
	private View.OnClickListener radio_listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				RadioButton radioButton = (RadioButton) view;
				int idx = -1;
				Log.d("ResultadoGeoPosicionDialog","Tamaño de radio " + radioButton.getTextSize());
				// The tag set in init is an Integer position, for example 2, which is turned into
				// text and parsed back, so setIndex(2) is called for the third button.
				idx = Integer.valueOf(StringUtils.valueOrDefault(radioButton.getTag(), "-1"));
				geocodeResult.setIndex(idx);
			}
		};
	
	public ResultadoGeoPosicionDialog(Context context,GeocodeResult geocodeResult) {
		super(context);

		this.geocodeResult = geocodeResult;
		init();
	}

	protected void init() {
		
		// requestWindowFeature has to run before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_CONTEXT_MENU);
		setTitle(R.string.titulo_resultados);
		setContentView(R.layout.resultado_geo_posicion);
		
		// estableciendo el ancho de la ventana
		ViewGroup.LayoutParams params = getWindow().getAttributes(); 
		// The changed width only takes effect when the attributes are passed back through
		// setAttributes below.
		params.width = WindowManager.LayoutParams.FILL_PARENT; 
		getWindow().setAttributes((WindowManager.LayoutParams) params);

		buttonAceptar = (Button) findViewById(R.id.aceptar);
		buttonAceptar.setOnClickListener(this);
		
		radioGroup = (RadioGroup) findViewById(R.id.grupo_resultados);

		int idx = 0;
		
		for (Address address:geocodeResult.getAddresses()) {
			
			String text = String.format("%s, %s, %s, %s", address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "",address.getPostalCode(),address.getLocality(),address.getSubAdminArea());
			
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(text);
            // la posicion del resultado se guarda en el tag
            radioButton.setTag(Integer.valueOf(idx));
            radioButton.setOnClickListener(radio_listener);
            radioGroup.addView(radioButton);
                     
            idx++;
        }
		
		// idx ends equal to the number of buttons added, so 0 means the result list was empty.
		if (idx == 0) setTitle(R.string.sin_resultados);
	}

    @Override
    public void onClick(View view) {

            // Clicks from any other view are ignored; the selection was already stored by
            // radio_listener.
            if (view == buttonAceptar) {
                    try {
                            Log.d("onClick", "se ha pulsado un boton");
                            dismiss();
                    }
                    catch (Exception e) {
                            Log.e("aceptar", "Error en el boton aceptar", e);
                    }
            }
    }
}
