/*
 * Shows a read-only summary of one cash machine and lets the user delete it or go back. onCreate
 * fixes the orientation by device type, removes the title bar and reads the serialized CajeroJson
 * under the key "cajero". It then fills the text views, mapping the terminal type code to a
 * network name through EntidadRepository. borrar hands the activity to DeleteCajeroTask, and atras
 * just finishes.
 */
package es.torbelia.cajeros;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import es.torbelia.util.DeviceUtils;
import es.torbelia.cajeros.data.EntidadRepository;
import es.torbelia.cajeros.finder.json.CajeroJson;

public class BorrarCajeroActivity extends Activity {
	
	/**
	 * Replaced in onCreate by the instance from the intent, and read by DeleteCajeroTask through
	 * the activity.
	 */
	CajeroJson cajero = new CajeroJson();
	
	Context context;
	
	ProgressDialog progressDialog;
	
	public void atras(View view) {
		finish();
	}

	public void borrar(View view) {
		try {
			DeleteCajeroTask addTask = new DeleteCajeroTask(this);
			addTask.execute();
		} catch (Exception e) {
			Toast.makeText(this, R.string.mensaje_servidor_no_responde, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Log.d("BorrarEstancoActivity.onCreate", "inicio");
		
		if (DeviceUtils.isTablet(this)) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
		}
		// Must precede setContentView, because Android rejects window features requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		progressDialog = new ProgressDialog(BorrarCajeroActivity.this);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
	    // The launching intent must carry extras holding a CajeroJson under "cajero", since every
	    // field shown below is read from it.
	    cajero = (CajeroJson) extras.getSerializable("cajero"); 

        setContentView(R.layout.borrar_cajero);
        TextView textView = (TextView) findViewById(R.id.editTextEntidad);
        textView.setText(cajero.getAnagrama());
        textView = (TextView) findViewById(R.id.editTextTipoTerminal);
        EntidadRepository entidadRepository = EntidadRepository.getInstance();
        textView.setText(entidadRepository.getNetworkName(cajero.getCodTipoTerminal()));
        textView = (TextView) findViewById(R.id.editTextCalle);
        textView.setText(cajero.getDireccion());
        textView = (TextView) findViewById(R.id.editTextLocalidad);
        textView.setText(cajero.getLocalidad());
        textView = (TextView) findViewById(R.id.editTextLatitud);
        textView.setText(cajero.getLatitud());
        textView = (TextView) findViewById(R.id.editTextLongitud);
        textView.setText(cajero.getLongitud());
        Log.d("BorrarEstancoActivity.onCreate", "fin");
	}

	/**
	 * Called when leaving the activity
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Called when returning to the activity
	 */
	@Override
	protected void onResume() {
		Log.d("BorrarEstancoActivity", "En el resume delEstanco");
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
