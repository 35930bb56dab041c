package es.torbelia.mapas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;

import es.torbelia.base.dialog.VerEnDialog;
import es.torbelia.base.finder.Finder;
import es.torbelia.base.finder.json.model.BaseSearch;
import es.torbelia.cajeros.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Actividad base de un mapa que busca elementos (K) en el servidor, alrededor de la posicion del
 * dispositivo o en el marco visible, y los pinta como marcadores.
 *
 * La primera posicion del dispositivo lanza una busqueda alrededor de ella y centra el mapa; desde
 * entonces cada movimiento de la camara busca en el marco visible.
 */
public abstract class BaseMapaActivity<T extends BaseSearch<K>, K> extends FragmentActivity implements LocationListener,
		GoogleMap.OnCameraChangeListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnInfoWindowClickListener {

	static final String LOG_TAG = BaseMapaActivity.class.getName();

	Context appContext;
	ProgressDialog progressDialog;

	protected GoogleMap map;
	/** Marcadores por la clave de su elemento */
	protected final HashMap<String, Marker> markers = new HashMap<String, Marker>();
	/** Ultimo resultado de la busqueda */
	protected T item;

	/** Posicion del dispositivo; hasta que llega, el centro de Madrid */
	protected LatLng fallbackPosition = new LatLng(40.416775, -3.70379);
	/** Esquinas del marco visible, nulas hasta que la camara se mueve por primera vez */
	protected LatLng farLeft;
	protected LatLng nearRight;
	protected Location previousLocation;
	/** El usuario ha llevado el mapa a otro sitio ("ver en"): la posicion no lo mueve */
	protected boolean cameraLocked;

	/** La camara se esta animando */
	boolean cameraMoving;
	/** Hay una busqueda en curso */
	boolean searchRunning;
	/** La busqueda en curso es la primera, alrededor del dispositivo: al acabar se centra el mapa */
	boolean shouldCenter;
	String cityName = "";
	/** Novedades que manda el servidor */
	String news;
	long lastMoveTime;

	protected abstract int getLayoutId();

	/** Radio en metros de la busqueda alrededor de un punto */
	protected abstract String getSearchRadius();

	/** Texto del aviso de que no hay resultados */
	protected abstract int getNoResultsMessageId();

	protected abstract Finder<T> createFinder();

	protected abstract float getDefaultZoom();

	protected abstract void onNavigateBack();

	/** Clave del extra con el que el listado devuelve la clave del marcador elegido */
	protected abstract String getResultExtraKey();

	protected abstract Marker findMarker(String markerId);

	protected abstract void log(int level, String aClass, String method, String message, Throwable throwable);

	protected abstract void onLongClickAt(LatLng coordinates);

	protected abstract void onInfoWindowPicked(Marker marker, LatLng markerPosition);

	protected abstract void addMarkersToMap(BaseSearch<K> items);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		setContentView(getLayoutId());
		progressDialog = new ProgressDialog(this);

		map = ((MapView) findViewById(R.id.map)).getMap();
		map.setOnCameraChangeListener(this);
		map.setOnMapLongClickListener(this);
		map.setOnInfoWindowClickListener(this);

		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		boolean enabled = false;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (locationManager.isProviderEnabled(provider)) {
				enabled = true;
				locationManager.requestLocationUpdates(provider, 60000, 50, this);
			}
		}
		if (!enabled) {
			// Sin localizacion se ofrece abrir sus ajustes
			DialogHolderFragment holder = new DialogHolderFragment();
			holder.setDialog(new AlertDialog.Builder(this).setMessage(R.string.mensaje_activar_localizacion)
					.setPositiveButton(R.string.boton_ajustes, new OpenLocationSettingsListener(this))
					.setNegativeButton(R.string.boton_cancelar, new CancelDialogListener(this)).create());
			holder.show(getSupportFragmentManager(), "localizacion");
		}
	}

	@Override
	protected void onDestroy() {
		((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
		boolean first = previousLocation == null;
		previousLocation = location;
		fallbackPosition = new LatLng(location.getLatitude(), location.getLongitude());
		if (first && !cameraLocked) {
			shouldCenter = true;
			reverseGeocodeCenter();
		}
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		VisibleRegion region = map.getProjection().getVisibleRegion();
		farLeft = region.farLeft;
		nearRight = region.nearRight;
		if (!cameraMoving && !searchRunning) {
			reverseGeocodeCenter();
		}
	}

	@Override
	public void onMapLongClick(LatLng point) {
		onLongClickAt(point);
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		onInfoWindowPicked(marker, marker.getPosition());
	}

	/**
	 * Busca alrededor del centro: la camara si ya se ha movido, si no la posicion del dispositivo.
	 * Antes pone en cityName la localidad de ese punto.
	 */
	protected void reverseGeocodeCenter() {
		LatLng center = farLeft == null ? fallbackPosition : map.getCameraPosition().target;
		LocationState state = new LocationState(this);
		Location location = new Location("mapa");
		location.setLatitude(center.latitude);
		location.setLongitude(center.longitude);
		state.setLocation(location);
		try {
			List<Address> addresses = new Geocoder(appContext, Locale.getDefault()).getFromLocation(center.latitude, center.longitude, 1);
			if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
				state.setLabel(addresses.get(0).getLocality());
				state.setReady(true);
			}
		} catch (IOException e) {
			log(3, LOG_TAG, "reverseGeocodeCenter", "sin localidad -> " + e.getMessage(), e);
		}
		state.markDone();
		if (state.isReady()) {
			cityName = state.getLabel();
		}
		new PopulateTask(this, state.getLocation(), getSearchRadius()).execute();
	}

	protected void changeCamera(CameraUpdate update) {
		cameraMoving = true;
		map.animateCamera(update, new CameraAnimationCallback(this));
	}

	/**
	 * Tras la primera busqueda: muestra en el mapa la posicion del dispositivo
	 */
	void showMyLocation() {
		map.setMyLocationEnabled(true);
	}

	/**
	 * Tras la primera busqueda: centra el mapa en el dispositivo, lo que busca en el marco visible
	 */
	void centerOnDevice() {
		shouldCenter = false;
		changeCamera(CameraUpdateFactory.newLatLngZoom(fallbackPosition, getDefaultZoom()));
	}

	protected boolean showVerEnDialog(Context context) {
		VerEnDialog dialog = new VerEnDialog(context);
		dialog.setOnDismissListener(new GeocodeResultDismissListener(this));
		dialog.show();
		return true;
	}

	/**
	 * Suelta la camara y la lleva a la posicion del dispositivo
	 */
	protected boolean restoreAutoPosition() {
		cameraLocked = false;
		centerOnDevice();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onNavigateBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Vuelta de la pantalla de salida
		if (requestCode == 99) {
			finish();
		}
		// Vuelta del listado: la camara va al marcador elegido y abre su informacion
		if (requestCode == 32 && resultCode == RESULT_OK) {
			Marker marker = findMarker(data.getStringExtra(getResultExtraKey()));
			changeCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
			marker.showInfoWindow();
		}
	}
}
