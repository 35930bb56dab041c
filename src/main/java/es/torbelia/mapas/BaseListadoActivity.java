package es.torbelia.mapas;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.torbelia.util.DeviceUtils;
import es.torbelia.cajeros.R;

import java.util.List;

/**
 * Actividad base que muestra un listado filtrable
 * 
 *
 */
public abstract class BaseListadoActivity<T> extends FragmentActivity {
	
	// elementos
	private Context appContext;
	
	protected AdView adView;
	
	/**
	 * Id de los recursos 
	 */
	protected abstract int getSubtitleResId();
	protected abstract int getTitleResId();
	protected abstract int getRowLayoutId();
	
	/**
	 * Clave del extra con el que se devuelve el detalle de la fila pulsada
	 * @return
	 */
	protected abstract String getResultExtraKey();
	
	/**
	 * Acceso a las diferentes propiedades
	 * para mostrarlas debidamente
	 * @param position
	 * @return
	 */
	protected abstract String getItemDetail(int position);
	protected abstract String getItemSubtitle(int position);
	protected abstract String getItemTitle(int position);
	
	/**
	 * Permite devolver la lista de objetos necesarios
	 * @return
	 */
	protected abstract List<T> getItems();
	
	
	/**
	 * Indica si el objeto coincide con el texto buscado
	 * @param itemObject
	 * @param key
	 * @return
	 */
	protected abstract boolean matchesQuery(T itemObject, String key);
	
	
    /**
     * Cuando se crea
     */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context is kept rather than the activity, so a long-lived holder of it
        // does not pin this activity.
        appContext = getApplicationContext();
        // This must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_lista);
        

        /** carga de la publicidad */
        adView = (AdView) this.findViewById(R.id.adView);
        
        // Emulators and the listed test device receive test ads instead of live ones.
        final AdRequest adRequest= new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
        
        
    	adView.loadAd(adRequest);
        
		// The orientation is locked to the current one after the layout is set, so the list is not
		// rebuilt on rotation.
		if ( DeviceUtils.isLandscape(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
        
        // The adapter gets this activity and reads its items through the abstract getters, such as
        // getItems and getItemTitle.
        ListadoAdapter listAdapter = new ListadoAdapter(this, this);
        ListView listView = (ListView)findViewById(R.id.Lstado);      
        listView.setAdapter(listAdapter);
        
        EditText filterText = (EditText) findViewById(R.id.search);
        // The watcher shares the adapter with the list view, so filtering through matchesQuery
        // changes what the list shows.
        filterText.addTextChangedListener(
        		new ListadoSearchWatcher(this, filterText, listAdapter));
        listView.setOnItemClickListener(new ListadoItemClickListener(this));
        
    }
    
	@Override
	protected void onDestroy() {
		// The ad is destroyed before the super call, while the view still exists.
		adView.destroy();
		super.onDestroy();
	}
	
	
	@Override
	protected void onPause() {
		// The ad is paused before the super call and resumed after super.onResume, matching
		// BaseDonarActivity.
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}
}
