package es.torbelia.mapas;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.torbelia.util.DeviceUtils;

/**
 * Actividad base para la forma de obtener la clave
 *
 */
public abstract class BaseDonarActivity extends Activity {
	private Handler timeoutHandler;
	private final int mode = 1;
	protected AdView adView;
	
	/**
	 * El id del layout
	 * @return
	 */
	protected abstract int getLayoutId();

	/**
	 * El id del componente adview
	 * @return
	 */
	protected abstract int getAdViewId();
	
	
	/**
	 * Para abrir en el googlePlay la apk correspondiente,
	 *  dado el tag 
	 *
	 * @param view
	 */
	public void abrirGooglePlay(View view){
		// If the tag matches none of the known values, pkg stays empty and the store page opens
		// with an empty id. The tags differ from each other, so at most one branch applies.
		String pkg="";
		
		/** si el tag es cajeros */
		if("cajeros".equals(view.getTag()))
			pkg="es.torbelia.cajeros";
		
		/** si el tag es correos */
		if("correos".equals(view.getTag()))
			pkg="es.torbelia.correos";
		
		/** si el tag es pintxopote */
		if("pintxopote".equals(view.getTag()))
			pkg="es.torbelia.pintxopote";
		
		/** si el tag es loterias */
		if("loterias".equals(view.getTag()))
			pkg="es.torbelia.lae";
		
		/** si el tag es estancos */
		if("estancos".equals(view.getTag()))
			pkg="es.torbelia.estancos.mapas";
		
		/** si el tag es contadortickets */
		if("contadortickets".equals(view.getTag()))
			pkg="es.torbelia.tickets";
		

			// The market: scheme needs a store app to be installed. When none handles it, the same
			// page is opened over http.
			try{
				startActivity(new Intent
						(Intent.ACTION_VIEW, Uri.parse("market://details?id="+pkg)));
			}catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="+pkg)));
			}
		
		
	}
	
	/**
	 * Cerrar la actividad, si no pulsas se cierras solo...
	 * @param view
	 */
	public void cerrar(View view){
		Intent result = new Intent();
		this.setResult(Activity.RESULT_OK, result);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The orientation is fixed to whichever one is current, so rotating the device does not
		// recreate the activity.
		if ( DeviceUtils.isLandscape(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// This must come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutId());
		// The layout must contain the view with getAdViewId(), or the loadAd call and the
		// lifecycle methods will throw.
		adView = ((AdView)this.findViewById(getAdViewId()));
		
		/** carga de la publicidad */
		AdRequest adRequest= new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
		// After 15000 ms a message with code 1 goes to DonarFinishHandler. This is the automatic
		// close that happens when the user does not press anything.
		timeoutHandler = new Handler(new DonarFinishHandler(this));
		
		timeoutHandler.sendEmptyMessageDelayed(1,15000);
		
		
	}
	
	@Override
	protected void onDestroy() {
		// The ad is destroyed before the super call, while the view still exists.
		adView.destroy();
		timeoutHandler.removeMessages(1);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean out = false;
		// Back ends the activity with RESULT_OK, the same as cerrar. It returns false even though
		// the key was handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent result = new Intent();
			this.setResult(Activity.RESULT_OK, result);
			finish();
		} else {
			out = super.onKeyDown(keyCode, event);
		}
		return out;
	}
	

	@Override
	protected void onPause() {
		// The ad is paused before the super call and resumed after super.onResume, so it runs only
		// while the activity is in the foreground.
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}
	
}
