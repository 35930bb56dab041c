/*
 * Shows one cash machine's details from the CajeroJson and location passed in the launching
 * Intent, with a banner ad tied to the activity lifecycle. When the device ID matches a fixed
 * admin ID or the machine's own device ID, the action button becomes delete and opens
 * BorrarCajeroActivity; otherwise it opens the incident report. A successful result from either
 * screen is passed on to the caller with key_accion_activity set to 2 or 3, and this activity then
 * finishes. navegar opens navigation to the machine and falls back to a web maps URL.
 */
package es.torbelia.cajeros;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.torbelia.util.DeviceUtils;
import es.torbelia.util.StringUtils;
import es.torbelia.base.finder.json.geocode.Location;
import es.torbelia.cajeros.data.CajerosSingleton;
import es.torbelia.cajeros.data.EntidadRepository;
import es.torbelia.cajeros.finder.json.CajeroJson;

public class DetalleCajeroActivity extends Activity {
	private static final String TAG = DetalleCajeroActivity.class.getName();
    
	private Context context;
    private String deviceId;
    /**
     * Replaced in onCreate by the machine from the Intent extras.
     */
    private CajeroJson cajero = new CajeroJson();
    private Location locationActual;
    private AdView adView;
    
    private static void logEvent(int aLevel, String aFunctionName, String aMessage) {
    	CajerosSingleton.log(aLevel, TAG, aFunctionName, aMessage, null);
    }	

	/**
	 * Uses the same device ID test as onCreate, so the screen opened matches the icon shown:
	 * delete with code 34, incident report with code 35.
	 */
	public void incidencia(View view) {
		// Si es Borrar
		if (deviceId.equals("ADMIN_DEVICE_ID") || deviceId.equals(cajero.getDeviceId())) {
			Intent intentoBorrar = new Intent(this, BorrarCajeroActivity.class);
			intentoBorrar.putExtra("cajero", cajero);
			startActivityForResult(intentoBorrar, 34);
		}
		else {
			Intent intentoPasa = new Intent(this, IncidenciaCajeroActivity.class);
			intentoPasa.putExtra("cajero", cajero);
			startActivityForResult(intentoPasa, 35);		
		}
	}

	public void navegar(View view) {
		// Tries the navigation URI scheme first; if starting it throws, for example when no app
		// handles it, the web directions URL is opened instead.
		Uri location = Uri.parse("google.navigation:q=" + cajero.getLatitud() + "," + cajero.getLongitud());
		try{
			Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
			mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(mapIntent);
		}
		catch (Throwable e) {
		   logEvent(3, "navegar", "No se ha podido abrir con el metodo abreviado");
		   location = Uri.parse("http" + "://maps.google.com/maps?f=d" + "&daddr=" + cajero.getLatitud() + "," + cajero.getLongitud());
	       Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
		   mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	       this.startActivity(mapIntent);	       
		}
	}
	
	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		super.onActivityResult(aRequestCode, aResultCode, aData);
		// Si vuelve de borrar
		if (34 == aRequestCode && aResultCode == RESULT_OK) {
			// Se retorna a su vez al mapa el codigo de baja
			Intent intent = new Intent();
			intent.putExtra("key_accion_activity", 2);
			setResult(RESULT_OK, intent);
			finish();
		}	
		// Si vuelve de incidencia
		if (35 == aRequestCode && aResultCode == RESULT_OK) {
			// Se retorna a su vez al mapa el codigo de incidencia
			Intent intent = new Intent();
			intent.putExtra("key_accion_activity", 3);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		logEvent(1, "onCreate", "inicio");
	    
		// Tablets are locked to landscape and other devices to portrait.
		if (DeviceUtils.isTablet(this)) {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    }
	    else {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }			
		// Must run before setContentView, which Android enforces by throwing if the content is
		// already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Eliminar la barra de titulo
		logEvent(1, "onCreate", "inicio2");
        
		// The extras must carry cajero and locationActual; with no extras at all, getSerializable
		// is called on null and onCreate throws.
		Bundle extras = getIntent().getExtras();
		logEvent(1, "onCreate", "inicio3");
		cajero = (CajeroJson) extras.getSerializable("cajero");
		logEvent(1, "onCreate", "cajero -> " + cajero);
		locationActual = (Location) extras.getSerializable("locationActual");
		logEvent(1, "onCreate", "locationActual -> " + locationActual);

	    setContentView(R.layout.detalle_cajero);
		
    	// Obtiene el identificador
		deviceId = StringUtils.getDeviceId(this);
		
		// Determina si se muestra el boton ver incidencia o borrar
		if (deviceId.equals("ADMIN_DEVICE_ID") || deviceId.equals(cajero.getDeviceId())) {
			((ImageButton) findViewById(R.id.imageButtonIncidencia)).setImageResource(R.drawable.boton_eliminar);
		}

		((TextView) findViewById(R.id.editTextEntidad)).setText( cajero.getAnagrama() );

		// The network name is looked up from the terminal type code rather than read from the
		// JSON.
		String networkName = EntidadRepository.getNetworkName(cajero.getCodTipoTerminal());
		((TextView) findViewById(R.id.editTextTipoTerminal)).setText( networkName);
		
		((TextView) findViewById(R.id.editTextCalle)).setText( cajero.getDireccion() );
		((TextView) findViewById(R.id.editTextLocalidad)).setText( cajero.getLocalidad() );
		
		((TextView) findViewById(R.id.editTextProvincia)).setText( cajero.getProvincia() );
		((TextView) findViewById(R.id.editTextCodigoPostal)).setText( cajero.getCodigo_postal() );

		((TextView) findViewById(R.id.editTextLatitud)).setText( cajero.getLatitud() );
		((TextView) findViewById(R.id.editTextLongitud)).setText( cajero.getLongitud() );
		
		// Se cargan los anuncios
        adView = (AdView)findViewById(R.id.adView);
        // The emulator and one listed test device receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("TEST_DEVICE_ID")
        .build();
        adView.loadAd(adRequest);
			
		logEvent(1, "onCreate", "fin");
	}
	
    @Override
    protected void onDestroy() {
    	// The ad view follows the activity: paused in onPause, resumed in onResume and destroyed
    	// before super.onDestroy.
    	adView.destroy();
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
    	adView.pause();
      super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reanuda la publicidad
    	adView.resume();
    }
}
