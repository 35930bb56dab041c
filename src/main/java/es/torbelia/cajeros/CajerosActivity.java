/*
 * Shows cash machines as markers on the base map activity, filtered by the entity and network
 * toggles held in a CajerosActivityHelper. Results come back through addMarkersToMap, which works
 * out each machine's distance from fallbackPosition. It also keys each marker by terminal ID so
 * that info-window taps can be mapped back to the machine. Taps, long presses and menu items
 * launch the detail, add, list and donation screens with request codes 31, 33, 32 and 99. A
 * successful add or detail action calls reverseGeocodeCenter again. onCreate must build the
 * toggles helper before onStart and createFinder read it.
 */
package es.torbelia.cajeros;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import es.torbelia.base.finder.Finder;
import es.torbelia.base.finder.json.DistanceComparator;
import es.torbelia.base.finder.json.geocode.Location;
import es.torbelia.base.finder.json.model.BaseSearch;
import es.torbelia.base.session.SessionStore;
import es.torbelia.cajeros.data.CajerosSingleton;
import es.torbelia.cajeros.database.EntidadesSqliteHelper;
import es.torbelia.cajeros.finder.json.Cajero;
import es.torbelia.cajeros.finder.json.Cajeros;
import es.torbelia.cajeros.finder.remote.CajeroRemoteFinder;
import es.torbelia.mapas.BaseMapaActivity;

import java.util.Collections;
import java.util.Iterator;

public class CajerosActivity extends BaseMapaActivity<Cajeros, Cajero> {
	/**
	 * Holds the chosen entity and network filters; created in onCreate and read by createFinder,
	 * cambio and onStart.
	 */
	private CajerosActivityHelper entidadesToggles;
	private LinearLayout entidadesLayout;
	private LinearLayout toolbarLayout;
	/**
	 * Starts true so the first onStart loads the toggles; abrirEntidades sets it again so that the
	 * next onStart, after the preferences screen closes, reloads them once.
	 */
	private boolean reloadOnStart = true;

	@Override
	protected final Marker findMarker(String aMarkerId) { return markers.get(aMarkerId); }

	@Override
	protected final void log(int aLevel, String aClass, String aMethod, String aMessage, Throwable aThrowable) {
		CajerosSingleton.log(aLevel, aClass, aMethod, aMessage, aThrowable);
	}
	
	@Override
	protected final void onLongClickAt(LatLng aCoordinates) {
		log(1, "CajerosActivity", "gestionAlta", "intentando abrir el alta del cajero", null);
		try {
			// A long press opens the add screen at the pressed point with initial step 4, whereas
			// the menu add entry uses step 2; request code 33 is handled in onActivityResult.
			Intent intentAlta = new Intent(this, AltaCajeroActivity.class);
			intentAlta.putExtra("alta_cajero_latitud_actual", aCoordinates.latitude);
			intentAlta.putExtra("alta_cajero_longitud_actual", aCoordinates.longitude);
			intentAlta.putExtra("alta_cajero_paso_inicial", 4);
			startActivityForResult(intentAlta, 33);
		}
		catch (Throwable exceptionAlta) {
	    	// A failure to start the add screen is only logged and the map stays as it is.
	    	log(1, "CajerosActivity", "gestionAlta", "no puede abrir el alta del cajero", exceptionAlta);
		}
	}
	
	@Override
	protected final void onInfoWindowPicked(Marker aMarker, LatLng aMarkerPosition) {
        // Obtiene la clave del marker seleccionado
        Cajero cajeroSeleccionado = null;
        // Finds the terminal ID by scanning markers for the one equal to the tapped marker, then
        // finds the machine in the current results with that ID; if either search fails, nothing
        // opens.
        Iterator<String> iter = markers.keySet().iterator();
        while (iter.hasNext()) {
        	String tempClave = iter.next();
        	Marker tempMarker = markers.get(tempClave);
            if (tempMarker.equals(aMarker)) {
            	// Obtiene el cajero correspondiente al marker seleccionado
                for (Cajero c : item.getColeccion()) {
                	if (c.getTerminalId().equals(tempClave)) {
            			cajeroSeleccionado = c;
            			break;
            		}	
                }
            	break;
            }
        }
            
        if (cajeroSeleccionado != null)
        {
	        // Abre la actividad de detalle de cajero pasando el objeto json del seleccionado
	        log(1, "CajerosActivity", "abrirInformacion", "abriendo la informacion -> " + cajeroSeleccionado.getDireccion(), null);
	        Intent intAbirInfo = new Intent(this, DetalleCajeroActivity.class);
			// The detail screen receives the machine's JSON and the marker position as
			// locationActual; its result comes back with request code 31.
			intAbirInfo.putExtra("cajero", cajeroSeleccionado.getCajeroJson());
			intAbirInfo.putExtra("locationActual", new Location(aMarkerPosition.latitude, aMarkerPosition.longitude));
			startActivityForResult(intAbirInfo, 31);     
        }
	}
	
	@Override
    protected final void addMarkersToMap(BaseSearch<Cajero> aItems) {
		log(1, "CajerosActivity", "addMarkersToMap", "inicio", null);
		log(1, "CajerosActivity", "addMarkersToMap", "objetoGenericoJson.getColeccion().size() -> " + aItems.getColeccion().size(), null);
		// Earlier entries are dropped so that markers only refers to the current result set.
		markers.clear();
		log(1, "CajerosActivity", "addMarkersToMap", "despues del clear objetoGenericoJson.getColeccion().size() -> " + aItems.getColeccion().size(), null);
		// Calcula la distancia en metros de cada cajero con respecto a la posicion de referencia
		
		android.location.Location referencia = new android.location.Location("para calcular la distancia");
		// Distances are measured from fallbackPosition, not from the device, and stored on each
		// machine so the list screen can sort and show them.
		referencia.setLatitude(fallbackPosition.latitude);
		referencia.setLongitude(fallbackPosition.longitude);

		for (Cajero c : aItems.getColeccion()) {
			// Terminal types other than 1, 2 or 3 keep 0 and get the map's default marker.
			int iconoDrawable = 0;
			// Icono segun el tipo de terminal
			if (c.getCodTipoTerminal() == 1) {
				iconoDrawable = R.drawable.marcador_4b;
			}
			else if (c.getCodTipoTerminal() == 2) {
				iconoDrawable = R.drawable.marcador_e6000;
			}
			else if (c.getCodTipoTerminal() == 3) {							
				iconoDrawable = R.drawable.marcador_servired;
			}

			android.location.Location posicionCajero = new android.location.Location("para calcular la distancia");
			// Latitude and longitude arrive as strings; a value Double.parseDouble can't read
			// throws NumberFormatException and ends the loop, leaving markers only for the
			// machines before it.
			posicionCajero.setLatitude(Double.parseDouble(c.getLatitud()));
			posicionCajero.setLongitude(Double.parseDouble(c.getLongitud()));
			// Asigna la distancia en metros
			c.setDistancia(referencia.distanceTo(posicionCajero));

			// Añade el marcador al mapa
			final Marker marker = map.addMarker(new MarkerOptions()
				.position(new LatLng(Double.parseDouble(c.getLatitud()), Double.parseDouble(c.getLongitud())))
				.title(c.getAnagrama())
				.snippet(  c.getDireccion() + ", " + c.getLocalidad() )
            	.icon(iconoDrawable == 0 ? BitmapDescriptorFactory.defaultMarker() : BitmapDescriptorFactory.fromResource(iconoDrawable)));
			// Registra el marker por su terminal
			log(1, "CajerosActivity", "addMarkersToMap", "añadido el marker -> " + marker.getId(), null);
			// A repeated terminal ID replaces the earlier entry in markers, so onInfoWindowPicked
			// can only resolve the last marker with that ID.
			markers.put(c.getTerminalId(), marker);
		}
		log(1, "CajerosActivity", "addMarkersToMap", "fin", null);
    }

	/**
	 * Marks the toggles for reload on the next onStart, which runs when this activity comes back
	 * after the preferences screen.
	 */
	public void abrirEntidades(View aView) {
		reloadOnStart = true;
		startActivity(new Intent(this, PreferenciasEntidadesActivity.class));
	}
	
	/**
	 * Toggle tags have the form code#state; for tag 123#off, the image tagged 123 in
	 * entidadesLayout switches on, the tag becomes 123#on and 123 is added to the filters, and the
	 * reverse happens for #on.
	 */
	public void cambio(View view) {
    	String[] splitTag = view.getTag().toString().split("#");
		ImageView imagen = (ImageView) entidadesLayout.findViewWithTag(splitTag[0]); // Buscar el que tiene ese codigo de entidad
		if (splitTag[1].equals("off")) {
			imagen.setImageResource(R.drawable.btn_toggle_on);
			view.setTag(splitTag[0] + "#on");
			entidadesToggles.addFilter(splitTag[0]);
		}
		else {
			imagen.setImageResource(R.drawable.btn_toggle_off);
			view.setTag(splitTag[0] + "#off");
			entidadesToggles.removeFilter(splitTag[0]);
		}
		log(1, "CajerosActivity", "cambio", "codigo de oficina -> " + view.getTag(), null);
		log(1, "CajerosActivity", "cambio", "oficinas -> " + entidadesToggles.getEntities(), null);
		log(1, "CajerosActivity", "cambio", "terminales -> " + entidadesToggles.getNetworks(), null);
		// Called after each change; createFinder reads the updated filters whenever a new finder
		// is built.
		this.reverseGeocodeCenter();
	}

	@Override
	protected final int getLayoutId() {
    	log(1, "CajerosActivity", "getLayoutMain", "en modo production", null);
        return R.layout.new_main;
	}

	@Override
	protected final String getSearchRadius() {
		return "500";
	}
	
	@Override
	protected final int getNoResultsMessageId() {
		return R.string.mensaje_no_hay_cajeros;
	}
	
	@Override
	protected final Finder<Cajeros> createFinder() {
		// Uses the visible bounds when both corners are known, otherwise searches around
		// previousLocation; either way the current entity and network filters are passed.
		if(farLeft!=null && nearRight!=null) {
			return new CajeroRemoteFinder(farLeft,nearRight,previousLocation, entidadesToggles.getEntities(), entidadesToggles.getNetworks());
		}else{
			return new CajeroRemoteFinder(previousLocation, entidadesToggles.getEntities(), entidadesToggles.getNetworks());
		}
	}
	
	@Override
	protected final float getDefaultZoom() { return cameraLocked ? 14 : 16.5f; }
	@Override
	protected final void onNavigateBack() { startActivityForResult(new Intent(this, DonarActivity.class), 99); }
	@Override
	protected final String getResultExtraKey() { return "POSITION_CAJERO"; }
	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		super.onActivityResult(aRequestCode, aResultCode, aData);
    	log(1, "CajerosActivity", "onActivityResult", "accion de vuelta requestCode -> " + aRequestCode, null);
        // A successful add (code 33) shows a confirmation and calls reverseGeocodeCenter. The
        // detail screen (code 31) does so only on RESULT_OK with extras, where key_accion_activity
        // is 2 after a delete and 3 after an incident report.
        if (33 == aRequestCode && aResultCode == RESULT_OK) {
        	Toast.makeText(this, R.string.mensaje_alta_ok, Toast.LENGTH_LONG).show();
			reverseGeocodeCenter();
        }
        if (31 == aRequestCode && aData != null && aData.getExtras() != null) {
        	log(1, "CajerosActivity", "onActivityResult", "accion de vuelta -> " + aData.getExtras().getInt("key_accion_activity"), null);
        	if (aResultCode == RESULT_OK) {
				reverseGeocodeCenter();
        	}
        }
	}
	
	@Override
	public void onCreate(Bundle aSavedInstanceState) {
		super.onCreate(aSavedInstanceState);
		log(1, "CajerosActivity", "onCreate", "comienzo", null);

		new EntidadesSqliteHelper(this, "Entidades");
		entidadesLayout = (LinearLayout)findViewById(R.id.linearLayoutEntidades);
		// The helper needs entidadesLayout, so the layout is looked up first; onStart relies on
		// this field already being set.
		entidadesToggles = new CajerosActivityHelper(this, entidadesLayout);
		
		HorizontalScrollView scrollView = (HorizontalScrollView)findViewById(R.id.pts_hscrollView);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);

		log(1, "CajerosActivity", "onCreate", "Fin oncreate", null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu aMenu) {
		getMenuInflater().inflate(R.menu.principal_menu2, aMenu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem aMenuItem) {
	    switch (aMenuItem.getItemId()) {
	        case R.id.menu_add:
				Intent intentAlta = new Intent(this, AltaCajeroActivity.class); // Abre la actividad para dar de alta un cajero
				// Without a known location the add screen gets coordinates 0,0; both branches
				// start it at step 2.
				if (previousLocation != null) {
					intentAlta.putExtra("alta_cajero_latitud_actual", previousLocation.getLatitude());
					intentAlta.putExtra("alta_cajero_longitud_actual", previousLocation.getLongitude());
					intentAlta.putExtra("alta_cajero_paso_inicial", 2);
				}
				else {
					intentAlta.putExtra("alta_cajero_latitud_actual", 0d);
					intentAlta.putExtra("alta_cajero_longitud_actual", 0d);
					intentAlta.putExtra("alta_cajero_paso_inicial", 2);
				}
				startActivityForResult(intentAlta, 33);
				return true;
	        case R.id.menu_ver_en:
	        	// Locking the camera before the dialog makes getDefaultZoom return 14.
	        	cameraLocked = true;
	        	return showVerEnDialog(this);
	        case R.id.menu_listado:
            	// Sorts the current results by the distances set in addMarkersToMap, then shares
            	// them through SessionStore under the key ListadoActivity reads.
            	Collections.sort(item.getColeccion(), new DistanceComparator());
            	SessionStore.getInstance().put("KEY_OBJETO_GENERICO_JSON", item);
        		// Lanza la actividad para visualizar la lista y espera el resultado
				startActivityForResult(new Intent(this, ListadoActivity.class), 32);
	        	return true;
	        case R.id.menu_preferencias:
	        	abrirEntidades(null);
	        	return true;
	        case R.id.menu_sugerencias:
				startActivity(new Intent(this, SugerenciasActivity.class));
	        	return true;
	        case R.id.menu_donar:
	            startActivity(new Intent(this, PayPalActivity.class));
	        	return true;
	        case R.id.menu_salir:
	        	// The menu result is whatever restoreAutoPosition returns.
	        	return restoreAutoPosition();
	        default:
	            return super.onOptionsItemSelected(aMenuItem);
	    }
	}
	
	@Override
	public void onStart() {
		log(1, "CajerosActivity", "onStart", "inicio", null);
		// Reloads the toggles before super.onStart runs, and only when flagged, so an ordinary
		// restart keeps the current filters.
		if( reloadOnStart ){
			entidadesToggles.reloadEntities();
			reloadOnStart = false;
		}
		log(1, "CajerosActivity", "onStart", "fin", null);
		super.onStart();
	}
}
