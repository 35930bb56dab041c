/*
 * Asks the user for a city and a province, with suggestions drawn from resource arrays, then
 * geocodes them off the UI thread and stores the result in the shared SessionStore. On accept,
 * onClick checks both fields. If any are empty, it shows a toast listing the missing ones, joined
 * by newlines, and stops. Otherwise it builds an Address with locality, sub-admin area and country
 * and starts LocationPopulateTask. The task asks Geocoder for at most one match and keeps any
 * throwable in a field. onPostExecute reads that field to choose between an error toast and saving
 * the list under "KEY_GOOGLE_RESULTS", then hides the keyboard and dismisses the dialog.
 */
package es.torbelia.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import es.torbelia.R;
import es.torbelia.base.session.SessionStore;
import es.torbelia.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Dialogo que pide ciudad y provincia y las geoposiciona. Su dimension ocupa todo el ancho de la pantalla del telefono
 */
public class VerEnDialog extends Dialog implements View.OnClickListener {

	/**
	 * Used as the prefix of the task's log tags.
	 */
	static final String TAG = VerEnDialog.class.getName();

	/**
	 * Kept for resources, toasts, the Geocoder and the input method service, including from inside
	 * the task.
	 */
	Context context;
	private Button buttonAceptar;

	public VerEnDialog(Context context) {
		super(context);
		this.context = context;
		init();

	}

	protected void init() {

		// Must precede setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_CONTEXT_MENU);
		setTitle(R.string.titulo_ver_en);
		setContentView(R.layout.ver_en);
		

		// estableciendo el ancho de la ventana
		ViewGroup.LayoutParams params = getWindow().getAttributes(); 
		params.width = WindowManager.LayoutParams.FILL_PARENT; 
		getWindow().setAttributes((WindowManager.LayoutParams) params);		
		
		AutoCompleteTextView completeTextView = (AutoCompleteTextView)findViewById(R.id.provincia);
		// The province field suggests entries from R.array.provincias; the city field below uses
		// R.array.ciudades.
		ArrayAdapter adapter = new ArrayAdapter(context,R.layout.lista_item,context.getResources().getStringArray(R.array.provincias));
		completeTextView.setAdapter(adapter);

		completeTextView = (AutoCompleteTextView)findViewById(R.id.ciudad);
		adapter = new ArrayAdapter(context,R.layout.lista_item,context.getResources().getStringArray(R.array.ciudades));
		completeTextView.setAdapter(adapter);
		// Replaces the city field's key listener with one that has auto-text on and no automatic
		// capitalization.
		completeTextView.setKeyListener(TextKeyListener.getInstance(true, TextKeyListener.Capitalize.NONE));
		
		
        buttonAceptar = (Button) findViewById(R.id.aceptar);
		buttonAceptar.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {

		if (view == buttonAceptar) {
			try {

				
				String ciudad = null;
				String provincia = null;
				EditText editText = null;
				
				
				// The city view is read as an EditText, which works because AutoCompleteTextView
				// extends EditText.
				editText = (EditText)findViewById(R.id.ciudad);
				ciudad = editText.getText().toString();

				editText = (AutoCompleteTextView)findViewById(R.id.provincia);
				provincia = editText.getText().toString();
				
				ArrayList<String> entradaNoIntroducida = new ArrayList<String>();
				
				// Both checks always run, so with both fields empty the toast carries two
				// messages, one per line.
				if (StringUtils.isEmpty(ciudad)) entradaNoIntroducida.add(context.getResources().getString(R.string.falta_ciudad));
				if (StringUtils.isEmpty(provincia)) entradaNoIntroducida.add(context.getResources().getString(R.string.falta_provincia));
				
				if (entradaNoIntroducida.size() > 0) {
					
					StringBuffer mensajeAviso = new StringBuffer();
					String texto = null;
					
					for (int i = 0;i < entradaNoIntroducida.size();i++){
					
						texto = entradaNoIntroducida.get(i);
						// The newline goes only before the second and later messages, so there is
						// no leading or trailing blank line.
						if (i != 0) mensajeAviso.append("\n");
						mensajeAviso.append(texto);
					}
					
					Toast.makeText(context, mensajeAviso.toString(), Toast.LENGTH_LONG).show();
					
					// Returning here keeps geocoding from starting on incomplete input.
					return;
				}
				
				Address address = new Address(Locale.getDefault());
				address.setLocality(ciudad);
				address.setSubAdminArea(provincia);
				// The country is fixed and becomes the last part of the query text built in
				// doInBackground.
				address.setCountryName("SPAIN");
				
				
				LocationPopulateTask locationPopulateTask = new LocationPopulateTask(this,address);
				// Started with no arguments; doInBackground reads the Address from the field set
				// in the constructor instead.
				locationPopulateTask.execute();
				
			} catch (Exception e) {
				// Any failure while reading the views or starting the task shows the same
				// geoposition error toast.
				Toast.makeText(context, R.string.error_geoposicion, Toast.LENGTH_LONG).show(); 
				Log.e("aceptar", "Error en el boton aceptar", e);
				
			}
		}

	}
	
	/**
	 * Runs the geocoder lookup in the background and applies the outcome on the UI thread through
	 * the outer dialog.
	 */
	class LocationPopulateTask extends AsyncTask<String, Void, List<Address>> {

		/**
		 * Back reference used for the context, the city view's window token and dismiss.
		 */
		final VerEnDialog dialog;

		/**
		 * Set only in doInBackground's catch and read in onPostExecute; AsyncTask makes background
		 * writes visible to onPostExecute.
		 */
		private Throwable excepcion;
		
		private Address address = null;
		
		public LocationPopulateTask(VerEnDialog verEnDialog,Address address) {
			
			super();
			
			this.dialog = verEnDialog;
			this.address = address;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected List<Address> doInBackground(String... args) {

			List<Address> geopoints = null;

			try {

				// The Geocoder uses the dialog's context and the default locale.
				Geocoder geocoder = new Geocoder(this.dialog.context,Locale.getDefault());

				Log.d(TAG+".geoposicinar","antes de intentar la geoposicion por direccion postal");

				
				// For a city and province both entered as "Toledo", the query becomes "Toledo,
				// Toledo, SPAIN".
				String direccion = String.format("%s, %s, %s", address.getLocality(),address.getSubAdminArea(),address.getCountryName());
				Log.d(TAG+".geoposicinar","despues de formatear el address -> " + direccion);
				
				
				
				// maxResults is 1, so the list holds at most one match.
				geopoints = geocoder.getFromLocationName(direccion, 1);
				
				
				// This loop only logs; the list is returned unchanged.
				for(Address resultado:geopoints){
				
					Log.d(TAG+".geoposicinar","resultado -> " + resultado.getAddressLine(0));
				
				}
				
				Log.d(TAG+".geoposicinar","despues de intentar la geoposicion por direccion postal");

				return geopoints;

			} catch (Throwable io) {

				Log.d(TAG+".doInBackground","doInBackground.OSTIA -> " + io.getMessage(),io);
				// Recording the throwable is what signals failure to onPostExecute, because the
				// null return alone is not checked there.
				excepcion = io;
				
				return null;
			}



		}

		@Override
		protected void onPostExecute(List<Address> result) {
			
			try {

				// Success is decided only by the absence of an exception, so an empty result list
				// is stored like any other.
				if (getExcepcion() != null) {
					Toast.makeText(this.dialog.context, R.string.error_geoposicion, Toast.LENGTH_LONG).show(); 
					Log.e(TAG+".onPostExecute", "Error en el boton aceptar", getExcepcion());
					
				}else{
					// Other code reading this key receives the Address list, or whatever
					// doInBackground returned.
					SessionStore.getInstance().put("KEY_GOOGLE_RESULTS",result);
				 
					InputMethodManager imm = (InputMethodManager)this.dialog.context.getSystemService( Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden using the city field's window token before
					// dismissing, while that view is still attached.
					imm.hideSoftInputFromWindow(this.dialog.findViewById(R.id.ciudad).getWindowToken(), 0);
					this.dialog.dismiss();
				
				}
				
			}catch (Throwable e) {
				
				// Failures while storing, hiding the keyboard or dismissing show the same error
				// toast as a geocoding failure.
				Toast.makeText(this.dialog.context, R.string.error_geoposicion, Toast.LENGTH_LONG).show(); 
				Log.e(TAG+".onPostExecute", "ostionandose -> " + e.getMessage() + " result -> " + result,e);

			}

			

		}

		/**
		 * Non-null only after doInBackground caught a throwable.
		 */
		public Throwable getExcepcion() {
			return excepcion;
		}
	}
	

}
