/*
 * Lets the user report an incident on a cash machine passed in the Intent: a radio button chooses
 * the incident type, and a clue text goes with it. The IncidenciaJson is created in onStart from
 * the machine's terminal ID and type. seleccionarTipoIncidencia updates it as buttons are clicked,
 * and enviar completes it and sends it through IncidenciaSendTask.
 */
package es.torbelia.cajeros;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import es.torbelia.util.DeviceUtils;
import es.torbelia.util.StringUtils;
import es.torbelia.cajeros.data.EntidadRepository;
import es.torbelia.cajeros.finder.json.CajeroJson;
import es.torbelia.cajeros.finder.json.IncidenciaJson;

public class IncidenciaCajeroActivity extends Activity {
	IncidenciaJson incidencia;
    private CajeroJson cajero;
    Context context;
	ProgressDialog progressDialog;
    RadioButton noExisteButton;
    RadioButton tipoIncorrectoButton;
    RadioButton otrosButton;
    /**
     * Built with this activity at construction and attached to the three radio buttons in
     * onCreate.
     */
    private View.OnClickListener clickListener = new IncidenciaClickListener(this);

    // Fija el tipo de incidencia segun el boton de radio pulsado
    static void seleccionarTipoIncidencia(IncidenciaCajeroActivity activity, View view) {
		// Maps the three buttons to types 1, 2 and 3; any other view resets the type to 0, which
		// enviar rejects.
		RadioButton button = (RadioButton) view;
		if (button.equals(activity.noExisteButton)) {
			activity.incidencia.setCod_tipo_incidencia(1);
		}
		else if (button.equals(activity.tipoIncorrectoButton)) {
			activity.incidencia.setCod_tipo_incidencia(2);
		}
		else if (button.equals(activity.otrosButton)) {
			activity.incidencia.setCod_tipo_incidencia(3);
		}
		else {
			activity.incidencia.setCod_tipo_incidencia(0);
		}
    }
    
    public void enviar(View view) {
		EditText editPista = (EditText) findViewById(R.id.editPista);
		
		try{
			// Type 0 means nothing is chosen; type 1 (noExisteButton) is the only one allowed
			// without a clue.
			if (incidencia.getCod_tipo_incidencia() == 0) {
				Toast.makeText(IncidenciaCajeroActivity.this, R.string.mensaje_tipo_incidencia_obligatorio, Toast.LENGTH_LONG).show();
				return;
			}
			if (incidencia.getCod_tipo_incidencia() != 1) {
				if (StringUtils.isEmpty( editPista.getText().toString() )) {
					Toast.makeText(IncidenciaCajeroActivity.this, R.string.mensaje_incidencia_pista_obligatoria, Toast.LENGTH_LONG).show();
					return;
				}
			}
		
			// A non-blank clue is cut to its first 140 characters, so 200 typed characters keep
			// indices 0 to 139; a blank one is stored as an empty string.
			incidencia.setPista(!StringUtils.isBlank((editPista.getText().toString())) ?
		   			 (editPista.getText().toString().length() > 140 ? editPista.getText().toString().substring(0, 140) : editPista.getText().toString())
		   			 : "");
			incidencia.setDevice_id(StringUtils.getDeviceId(this));
			
			// The send runs in IncidenciaSendTask with this activity. Any exception while
			// preparing or starting it shows the server-not-responding message.
			new IncidenciaSendTask(this).execute(new String[0]);
		} 
		catch (Exception e) {
			Toast.makeText(IncidenciaCajeroActivity.this, R.string.mensaje_servidor_no_responde, Toast.LENGTH_LONG).show();
		}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Log.d("IncidenciaCajeroActivity.onCreate", "inicio");
	    
		if (DeviceUtils.isTablet(this)) {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    }
	    else {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }			
        
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Eliminar la barra de titulo
		progressDialog = new ProgressDialog(this);

		// The machine must be in the extras before the fields are filled and before onStart builds
		// the report from it.
		cajero = (CajeroJson) getIntent().getExtras().getSerializable("cajero");
		
		setContentView(R.layout.incidencias);
		TextView textView = (TextView) findViewById(R.id.editTextEntidad);
		textView.setText( cajero.getAnagrama() );

		String networkName = EntidadRepository.getNetworkName(cajero.getCodTipoTerminal());
		TextView tipoTerminal = (TextView) findViewById(R.id.editTextTipoTerminal);
		tipoTerminal.setText( networkName);
		
		textView = (TextView) findViewById(R.id.editTextCalle);
		textView.setText( cajero.getDireccion() );
		textView = (TextView) findViewById(R.id.editTextLocalidad);
		textView.setText( cajero.getLocalidad() );

		// Controles de la incidencia
		noExisteButton = (RadioButton) findViewById(R.id.radio_no_existe);
		tipoIncorrectoButton = (RadioButton) findViewById(R.id.radio_tipo_de_cajero_incorrecto);
		otrosButton = (RadioButton) findViewById(R.id.radio_otros);
		noExisteButton.setOnClickListener(clickListener);
		tipoIncorrectoButton.setOnClickListener(clickListener);
		otrosButton.setOnClickListener(clickListener);
		Log.d("IncidenciaCajeroActivity.onCreate", "fin");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		Log.d("IncidenciaCajeroActivity","En el resume del Cajero");
		super.onResume();
	}

	@Override
	protected void onStart() {
		// Inicia el objeto Json de incidencia, para ello rellena los campos que necesita con la informacion del cajero
		if (incidencia == null) {
			incidencia = new IncidenciaJson();
			incidencia.setTerminal_id(cajero.getTerminalId());
			incidencia.setCodTipoTerminal(cajero.getCodTipoTerminal());
		}
		super.onStart();
	}
	 
}
