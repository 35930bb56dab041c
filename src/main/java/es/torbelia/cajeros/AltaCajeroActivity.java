/*
 * Walks the user through registering a cash machine and builds one CajeroRecord across several
 * screens. In the manual flow (pasoInicial 2), siguiente and anterior move the paso counter
 * between an address and entity form, a geolocation screen and a summary. Each move replaces the
 * content view and copies field values into or out of cajero. In the direct flow (pasoInicial 4),
 * a reverse geocode of the current coordinates starts at once, and back finishes the activity.
 * aceptar validates the entity and terminal type, stamps a terminal id and starts
 * AltaCajeroSendTask, while an AdView follows the activity lifecycle.
 */
package es.torbelia.cajeros;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.os.Bundle;
import android.text.method.TextKeyListener;
import android.text.method.TextKeyListener.Capitalize;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.torbelia.util.DeviceUtils;
import es.torbelia.util.StringUtils;
import es.torbelia.base.finder.http.LocationProvider;
import es.torbelia.base.finder.json.geocode.GeocodeResult;
import es.torbelia.cajeros.autocomplete.AutocompleteAdapter;
import es.torbelia.cajeros.data.EntidadRepository;
import es.torbelia.cajeros.database.EntidadesDao;
import es.torbelia.cajeros.finder.json.CajeroRecord;
import es.torbelia.cajeros.model.TipoCajero;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AltaCajeroActivity extends Activity {

	/**
	 * The record under construction: every step reads from and writes to this one instance, and
	 * AutocompleteAdapter receives it too.
	 */
	CajeroRecord cajero = new CajeroRecord();
	
	Context context;
	
	/**
	 * Current step, 1 to 3 in the manual flow. siguiente and anterior change it before acting, and
	 * siguiente undoes its increment when validation fails.
	 */
	int paso = 1;
	
	ProgressDialog progressDialog;
	
	/**
	 * Coordinates passed by the caller. A missing extra reads as 0.0, and a longitude of 0
	 * disables the current-location option in step 2.
	 */
	private double latitudActual;
	
	private double longitudActual;

	/**
	 * 2 selects the manual flow and 4 the direct one. The value picks layouts in onCreate,
	 * setupPaso2 and showResumen, and changes how the back key behaves.
	 */
	private int pasoInicial;
	

	GeocodeResult geocodeResult;

    private AdView adView;
	
	/**
	 * Binds the terminal type spinner and the entity autocomplete in the current layout, so it
	 * must run after setContentView. List positions equal the TipoCajero codes 0 to 3, which lets
	 * anterior restore a choice with setSelection(code); code 0 is the placeholder that aceptar
	 * and siguiente reject.
	 */
	private void setupTerminalAndEntidad() {
		final Spinner spinnerTipo = (Spinner) this
				.findViewById(R.id.spinnerTipoTerminal);
		EntidadRepository entidadRepository = EntidadRepository.getInstance();
		// crear adaptador con nombres de los tipos de terminal
		List<TipoCajero> tipoTerminalesList = new ArrayList<TipoCajero>();
		tipoTerminalesList.add(new TipoCajero(0, "--"));
		tipoTerminalesList.add(new TipoCajero(
				1, "4B"));
		tipoTerminalesList.add(new TipoCajero(
				2, "Euro6000"));
		tipoTerminalesList.add(new TipoCajero(
				3, "ServiRed"));
		ArrayAdapter<TipoCajero> spinnerArrayAdapter = new ArrayAdapter<TipoCajero>(
				this, android.R.layout.simple_spinner_item, tipoTerminalesList); 
        																			 
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		spinnerTipo.setAdapter(spinnerArrayAdapter);

		// Seleccionar proveedor
		spinnerTipo.setOnItemSelectedListener(new TerminalTypeListener(this));

		// Seleccionar Entidad
		AutoCompleteTextView entidadAutotext = (AutoCompleteTextView) this
				.findViewById(R.id.editTextEntidad);
		EntidadesDao entidadesDao = new EntidadesDao(this);
		
		// The adapter receives the DAO, the spinner and cajero, and below it also serves as the
		// item click listener.
		AutocompleteAdapter autocompleteAdapter = new AutocompleteAdapter(
				entidadesDao, (Spinner) findViewById(R.id.spinnerTipoTerminal),
				cajero);
		entidadAutotext.setAdapter(autocompleteAdapter);
		entidadAutotext.setOnItemClickListener(autocompleteAdapter);
		// Autotext on and no automatic capitalization; the locality field gets the same listener.
		entidadAutotext.setKeyListener(TextKeyListener.getInstance(true,
				Capitalize.NONE));
	}

	/**
	 * Hides the soft keyboard for the window that holds the given view.
	 */
	private void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Always copies both coordinate fields into cajero, even when obligatorio is false, so
	 * anterior can use it just to save them. When obligatorio is true, an empty latitude or
	 * longitude shows a toast and returns false.
	 */
	private boolean validarGeoposicion(boolean obligatorio) {
		boolean resultado = true;

		EditText editTextLatitud = (EditText) findViewById(R.id.editTextLatitud);
		cajero.setLatitud(editTextLatitud.getText().toString());
		EditText editTextLongitud = (EditText) findViewById(R.id.editTextLongitud);
		cajero.setLongitud(editTextLongitud.getText().toString());
		if (obligatorio) {
			if (StringUtils.isEmpty(cajero.getLatitud())
					|| StringUtils.isEmpty(cajero.getLongitud())) {
				Toast.makeText(this, R.string.mensaje_geoposicion_obligatorio,
						Toast.LENGTH_LONG).show();
				resultado = false;
			}
		}
		return resultado;
	}

	/**
	 * Prepares the step 1 form: terminal and entity first, then province and locality
	 * autocompletes fed from string array resources.
	 */
	private void setupProvinciaLocalidad() {
		setupTerminalAndEntidad();
		AutoCompleteTextView provinciaAutotext = (AutoCompleteTextView) this
				.findViewById(R.id.editTextProvincia);
		provinciaAutotext.setAdapter(new ArrayAdapter<String>(this,
				R.layout.list_autocompletar, getResources().getStringArray(
						R.array.provincias)));
		AutoCompleteTextView localidadAutotext = (AutoCompleteTextView) this
				.findViewById(R.id.editTextLocalidad);
		localidadAutotext.setAdapter(new ArrayAdapter<String>(this,
				R.layout.list_autocompletar, getResources().getStringArray(
						R.array.localidades)));
		localidadAutotext.setKeyListener(TextKeyListener.getInstance(true,
				Capitalize.NONE));
		hideKeyboard(localidadAutotext);
	}

	/**
	 * Appends the localizar_alta layout into cuerpoAltaBar, so the step 2 content view must
	 * already be set.
	 */
	private void setupPaso2() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.cuerpoAltaBar);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View addView = inflater.inflate(R.layout.localizar_alta, null);
		ll.addView(addView);

		EditText editTextLongitud = (EditText) findViewById(R.id.editTextLongitud);
		// Coordinates are displayed but cannot be typed by the user.
		editTextLongitud.setEnabled(false);
		EditText editTextLatitud = (EditText) findViewById(R.id.editTextLatitud);
		editTextLatitud.setEnabled(false);
		// An exact 0 longitude, which is also what a missing extra gives, is treated as having no
		// current location.
		if (longitudActual == 0) {
			Log.d("AltaCajeroActivity", "deshabilitar radio mi ubicacion");
			findViewById(R.id.radio_mi_ubicacion).setEnabled(false);
		} else {
			Log.d("AltaCajeroActivity", "longitud -> " + longitudActual);
			findViewById(R.id.radio_mi_ubicacion).setEnabled(true);
		}

		// Only the direct flow arrives with coordinates already in cajero, so only it enables
		// Siguiente here; in the manual flow this method leaves it disabled.
		if (pasoInicial == 4) {
			// Poner Long/Lat
			editTextLatitud.setText(cajero.getLatitud());
			editTextLongitud.setText(cajero.getLongitud());
			findViewById(R.id.buttonSiguiente).setEnabled(true);
		} else {
			findViewById(R.id.buttonSiguiente).setEnabled(false);
		}

		hideKeyboard(editTextLongitud);

	}

	/**
	 * Fills the summary screen from cajero, then appends a summary layout chosen by flow. The
	 * direct flow keeps editable terminal and entity controls and so binds them, while the manual
	 * flow shows the network name for the stored terminal code instead.
	 */
	final void showResumen() {
		TextView entidad = (TextView) findViewById(R.id.editTextEntidad);
		entidad.setText(cajero.getAnagrama());
		if (pasoInicial == 4) {
			setupTerminalAndEntidad();
		} else {
			// poner tipo de terminal
			TextView tipoTerminal = (TextView) findViewById(R.id.editTextTipoTerminal);
			EntidadRepository entidadRepository = EntidadRepository
					.getInstance();

			tipoTerminal.setText(entidadRepository
					.getNetworkName(cajero.getCodTipoTerminal()));

		}

		TextView calle = (TextView) findViewById(R.id.editTextCalle);
		calle.setText(cajero.getDireccion());
		TextView codigo_postal = (TextView) findViewById(R.id.editTextCodigoPostal);
		codigo_postal.setText(cajero.getCodigo_postal());
		TextView localidad = (TextView) findViewById(R.id.editTextLocalidad);
		localidad.setText(cajero.getLocalidad());
		TextView provincia = (TextView) findViewById(R.id.editTextProvincia);
		provincia.setText(cajero.getProvincia());
		TextView localizacion = (TextView) findViewById(R.id.editTextLatitud);
		localizacion.setText(cajero.getLatitud());
		localizacion = (TextView) findViewById(R.id.editTextLongitud);
		localizacion.setText(cajero.getLongitud());

		LinearLayout ll = (LinearLayout) findViewById(R.id.cuerpoAltaBar);
		View addView;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (pasoInicial == 4) {
			addView = inflater.inflate(R.layout.resumen_alta_automatica, null);
		} else {
			addView = inflater.inflate(R.layout.resumen_alta, null);
		}
		ll.addView(addView);

	}


	/**
	 * In the direct flow Aceptar stays disabled until the pressed point has its address.
	 */
	final void setBotonGeoposicion() {
		findViewById(R.id.buttonAceptar).setEnabled(true);
	}

	/**
	 * Final check before sending: messages are joined with newlines into one toast, and any
	 * message stops the send.
	 */
	public void aceptar(View view) {
		StringBuffer mensaje = new StringBuffer();
		boolean entidadValida = false;

		// The entity is valid only if cajero's anagrama exists in the database and the text now in
		// the entity field also exists. For example, picking a known name and then typing extra
		// letters into the field yields mensaje_entidad_obligatoria.
		if (!StringUtils.isEmpty(cajero.getAnagrama())) {
			EntidadRepository entidadRepository = EntidadRepository
					.getInstance();
			if (entidadRepository.existsInDb(cajero.getAnagrama(), this)) {
				entidadRepository = EntidadRepository.getInstance();
				if (entidadRepository.existsInDb(((TextView) findViewById(R.id.editTextEntidad)).getText().toString(), this)) {
					entidadValida = true;
				}
			}
		}
		if (!entidadValida) {
			if (!StringUtils.isEmpty(mensaje.toString()))
				mensaje.append("\n");
			mensaje.append(getResources().getString(
					R.string.mensaje_entidad_obligatoria));
		}
		if (cajero.getCodTipoTerminal() == 0) {
			if (!StringUtils.isEmpty(mensaje.toString()))
				mensaje.append("\n");
			mensaje.append(getResources().getString(
					R.string.mensaje_tipo_cajero_obligatorio));
		}
		if (!StringUtils.isEmpty(mensaje.toString())) {
			Toast.makeText(this, mensaje.toString(), Toast.LENGTH_LONG).show();
			return;
		}

		cajero.setDireccion(cajero.getDireccion());
		// The current time in milliseconds, written in decimal, becomes the terminal id; for
		// example 1500000000000 becomes "1500000000000".
		cajero.setTerminalId(Long.toString(System.currentTimeMillis()));
		// Only exceptions thrown while creating or starting the task are caught here.
		try {
			AltaCajeroSendTask addTask = new AltaCajeroSendTask(this);
			addTask.execute();
		} catch (Exception e) {
			Toast.makeText(this, R.string.mensaje_servidor_no_responde,
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Steps back one screen. onKeyDown also calls it with a null view, which is harmless because
	 * the view is not used.
	 */
	public void anterior(View view) {
		paso--;
		if (paso == 1) {
			Log.d("AltaCajeroActivity", "entrando en el paso 2");
			// Saves the coordinate fields into cajero before the layout is replaced, without
			// requiring them to be filled.
			validarGeoposicion(false);
			setContentView(R.layout.alta_cajero_paso1);

			setupProvinciaLocalidad();
			EditText editText = (EditText) findViewById(R.id.editTextCalle);
			editText.setText(cajero.getDireccion());
			editText = (EditText) findViewById(R.id.editTextCodigoPostal);
			editText.setText(cajero.getCodigo_postal());

			AutoCompleteTextView textView = (AutoCompleteTextView) findViewById(R.id.editTextLocalidad);
			textView.setText(cajero.getLocalidad());
			textView = (AutoCompleteTextView) findViewById(R.id.editTextProvincia);
			textView.setText(cajero.getProvincia());
			textView = (AutoCompleteTextView) findViewById(R.id.editTextEntidad);
			textView.setText(cajero.getAnagrama());

			// Spinner positions match the codes, so selecting the stored code restores the earlier
			// choice.
			setupTerminalAndEntidad();
			((Spinner) findViewById(R.id.spinnerTipoTerminal)).setSelection(cajero.getCodTipoTerminal());

			final AutoCompleteTextView provincia = (AutoCompleteTextView) this
					.findViewById(R.id.editTextProvincia);
			ArrayAdapter<String> provinciasAdapter = new ArrayAdapter<String>(
					this, R.layout.list_autocompletar, getResources()
							.getStringArray(R.array.provincias));
			provincia.setAdapter(provinciasAdapter);
			final AutoCompleteTextView localidad = (AutoCompleteTextView) this
					.findViewById(R.id.editTextLocalidad);
			ArrayAdapter<String> localidadesAdapter = new ArrayAdapter<String>(
					this, R.layout.list_autocompletar, getResources()
							.getStringArray(R.array.localidades));
			localidad.setAdapter(localidadesAdapter);
			localidad.setKeyListener(TextKeyListener.getInstance(true,
					Capitalize.NONE));
			hideKeyboard(localidad);
		} else if (paso == 2) {
			Log.d("AltaCajeroActivity", "entrando en el paso 3");
			setContentView(R.layout.alta_cajero_paso2);
			setupPaso2();
			// In the manual flow, returning from the summary clears the stored coordinates.
			// setupPaso2 has just left the fields unfilled and Siguiente disabled, so the user
			// must geolocate again.
			if (pasoInicial == 2) {
				cajero.setLatitud("");
				cajero.setLongitud("");
			}
		}
	}

	public void atras(View view) {
		finish();
	}

	/**
	 * Starts a GeocodeTask in one of three modes chosen by the radio buttons: from the typed
	 * address, from the caller's current coordinates, or with no location input when neither radio
	 * is checked.
	 */
	public void geoposicinar(View view) {
		try {
			Log.d("AltaCajeroActivity.geoposicinar", "inicio");

			RadioButton radioPorCalle = (RadioButton) findViewById(R.id.radio_por_calle);
			RadioButton radioMiUbicacion = (RadioButton) findViewById(R.id.radio_mi_ubicacion);

			LocationProvider locationProvider = new LocationProvider();
			if (radioPorCalle.isChecked()) {

				// The address is built from cajero fields as saved by siguiente, with the device's
				// default locale and the country fixed to Spain.
				Address address = new Address(Locale.getDefault());
				address.setAddressLine(0, cajero.getDireccion());
				address.setLocality(cajero.getLocalidad());
				address.setSubAdminArea(cajero.getProvincia());
				address.setPostalCode(cajero.getCodigo_postal());
				address.setCountryName("SPAIN");
				new GeocodeTask(this, address).execute();
			} else {
				if (radioMiUbicacion.isChecked()) {
					new GeocodeTask(this, latitudActual, longitudActual)
							.execute();
				} else {
					new GeocodeTask(this).execute();
				}
			}
		} catch (Throwable t) {
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Log.d("AltaCajeroActivity.onCreate", "inicio");

		if (DeviceUtils.isTablet(this)) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Must run before any setContentView call, because Android rejects window features
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog = new ProgressDialog(
				AltaCajeroActivity.this);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The launching intent must carry extras. Absent keys read as 0, and only pasoInicial 2 or
		// 4 chooses a layout below.
		latitudActual = extras.getDouble("alta_cajero_latitud_actual");
		longitudActual = extras.getDouble("alta_cajero_longitud_actual");
		pasoInicial = extras.getInt("alta_cajero_paso_inicial");

		Log.d("AltaCajeroActivity.onCreate", "pasoInicial -> " + pasoInicial);
		if (pasoInicial == 2) {
			setContentView(R.layout.alta_cajero_paso1);
			setupProvinciaLocalidad();
		}
		if (pasoInicial == 4) {
			Log.d("AltaCajeroActivity.onCreate", "enta en directo");
			setContentView(R.layout.alta_cajero_directo);
			// The direct flow starts resolving the current coordinates at once, and paso stays at
			// 1.
			ReverseGeocodeTask reverseGeocodeTask = new ReverseGeocodeTask(this,
					latitudActual, longitudActual);
			reverseGeocodeTask.execute();
		}

        // Looked up after the layout is set, so each starting layout needs an adView. The ad loads
        // with the emulator registered as a test device.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
		Log.d("AltaCajeroActivity.onCreate", "fin");
	}
	
    /**
     * The AdView is paused, resumed and destroyed in step with the activity.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

	DialogInterface.OnDismissListener dismissListener = new GeopositionDismissListener(
			this);

	/**
	 * Back leaves the activity in the direct flow or on step 1. On steps 2 and 3 of the manual
	 * flow it goes to the previous step and returns false; for example, paso 3 moves to paso 2 and
	 * the geolocation screen. If stepping back throws, the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("onKeyDown", "despues de mostrar el show");
			try {
				if (pasoInicial == 4) {
					result = super.onKeyDown(keyCode, event);
				} else {
					if (paso == 1) {
						result = super.onKeyDown(keyCode, event);
					} else {
						anterior(null);
					}
				}
			} catch (Exception e) {
				result = super.onKeyDown(keyCode, event);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

	/**
	 * Called when returning to the activity
	 */
	@Override
	protected void onResume() {
        super.onResume();
        adView.resume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Increments paso first and decrements it again when validation fails, so paso keeps matching
	 * the screen on display.
	 */
	public void siguiente(View view) {

		paso++;

		if (paso == 2) {
			Log.d("AltaCajeroActivity", "entrando en el paso 2");

			// Copies the four address fields into cajero before validating, so the values are kept
			// even when the step is refused.
			EditText editText = (EditText) findViewById(R.id.editTextCalle);
			cajero.setDireccion(editText.getText().toString());
			editText = (EditText) findViewById(R.id.editTextCodigoPostal);
			cajero.setCodigo_postal(editText.getText().toString());
			EditText textView = (EditText) findViewById(R.id.editTextLocalidad);
			cajero.setLocalidad(textView.getText().toString());
			textView = (EditText) findViewById(R.id.editTextProvincia);
			cajero.setProvincia(textView.getText().toString());

			// Each missing field adds its message, separated by newlines; the entity and terminal
			// type checks match those in aceptar.
			StringBuffer mensaje = new StringBuffer();
			if (StringUtils.isEmpty(cajero.getDireccion())) {
				mensaje.append(getResources().getString(
						R.string.mensaje_calle_obligatorio));
			}
			if (StringUtils.isEmpty(cajero.getCodigo_postal())) {
				if (!StringUtils.isEmpty(mensaje.toString()))
					mensaje.append("\n");
				mensaje.append(getResources().getString(
						R.string.mensaje_codigo_postal_obligatorio));
			}
			if (StringUtils.isEmpty(cajero.getLocalidad())) {
				if (!StringUtils.isEmpty(mensaje.toString()))
					mensaje.append("\n");
				mensaje.append(getResources().getString(
						R.string.mensaje_localidad_obligatoria));
			}
			if (StringUtils.isEmpty(cajero.getProvincia())) {
				if (!StringUtils.isEmpty(mensaje.toString()))
					mensaje.append("\n");
				mensaje.append(getResources().getString(
						R.string.mensaje_provincia_obligatoria));
			}

			boolean entidadValida = false;
			if (!StringUtils.isEmpty(cajero.getAnagrama())) {

				EntidadRepository entidadRepository = EntidadRepository
						.getInstance();
				if (entidadRepository.existsInDb(cajero.getAnagrama(), this)) {
					entidadRepository = EntidadRepository.getInstance();
					if (entidadRepository.existsInDb(((EditText) findViewById(R.id.editTextEntidad)).getText().toString(), this)) {
						entidadValida = true;
					}
				}
			}
			if (!entidadValida) {
				if (!StringUtils.isEmpty(mensaje.toString()))
					mensaje.append("\n");
				mensaje.append(getResources().getString(
						R.string.mensaje_entidad_obligatoria));
			}
			if (cajero.getCodTipoTerminal() == 0) {
				if (!StringUtils.isEmpty(mensaje.toString()))
					mensaje.append("\n");
				mensaje.append(getResources().getString(
						R.string.mensaje_tipo_cajero_obligatorio));
			}

			boolean mostrar = true;
			if (!StringUtils.isEmpty(mensaje.toString())) {
				Toast.makeText(this, mensaje.toString(), Toast.LENGTH_LONG)
						.show();
				mostrar = false;
			}
			if (mostrar) {
				setContentView(R.layout.alta_cajero_paso2);
				setupPaso2();
			} else {
				paso--;
			}
		} else if (paso == 3) {
			Log.d("AltaCajeroActivity", "entrando en el paso 3");
			// Step 3 requires both coordinates, which in the manual flow come from geolocation.
			boolean mostrar = validarGeoposicion(true);
			if (mostrar) {
				setContentView(R.layout.alta_cajero_paso3);
				showResumen();
			} else {
				paso--;
			}
		}
	}

}
