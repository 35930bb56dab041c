/*
 * Shows every entity from the local database in an ordered list, with a search box that filters it
 * as the user types. The screen is fixed to landscape on tablets and portrait elsewhere. If
 * loading the entities fails, the error is logged and shown in a toast, and the list is left
 * without an adapter.
 */
package es.torbelia.cajeros;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import es.torbelia.util.DeviceUtils;
import es.torbelia.util.StringUtils;
import es.torbelia.cajeros.database.EntidadesDao;
import es.torbelia.cajeros.ui.CajeroListAdapter;

public class PreferenciasEntidadesActivity extends Activity {

	private static final String logTag = PreferenciasEntidadesActivity.class
			.getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// en tablet horizontal, en el resto vertical
		if (DeviceUtils.isTablet(this)) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Must run before setContentView, because Android throws if a window feature is requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_lista_entidades);

		EntidadesDao entidadesDao = new EntidadesDao(this);

		try {

			final ListView lstado = (ListView) findViewById(R.id.Lstado);
			// The list and the search watcher share this adapter instance, so filtering acts on
			// the rows shown.
			final CajeroListAdapter adapter = new CajeroListAdapter(this,
					entidadesDao.findAllOrdered());
			lstado.setAdapter(adapter);

			EditText searchText = (EditText) findViewById(R.id.search);
			searchText
					.addTextChangedListener(new EntidadSearchWatcher(this, searchText, adapter));

		} catch (Exception e) {
			Log.e(logTag + ".onCreate",
					"No se puede obtener el listado de entidades", e);

			Toast.makeText(this,
					"No se puede obtener el listado de entidades"
							+ StringUtils.getErrorMessage(e),
					Toast.LENGTH_LONG).show();

		}
	}

}
