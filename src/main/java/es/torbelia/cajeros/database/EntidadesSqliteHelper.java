/*
 * Creates and seeds the Entidades table when the database file is first created, copying every
 * entity from EntidadRepository. The version is fixed at 1, so onCreate runs once per new database
 * and onUpgrade is not called while the version stays the same.
 */
package es.torbelia.cajeros.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import es.torbelia.cajeros.data.EntidadRepository;
import es.torbelia.cajeros.model.Entidad;
import es.torbelia.util.StringUtils;

final public class EntidadesSqliteHelper extends SQLiteOpenHelper {

	private Context context;
	
	public EntidadesSqliteHelper(Context context, String name) {
		super(context, name, null, 1);
		this.context = context;
	}
	
	@Override
	final public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE Entidades (cod_entidad TEXT,anagrama TEXT,num_cajeros INTEGER,cod_tipo_cajero INTEGER,seleccionada INTEGER,imagen TEXT,cajero INTEGER)");

		db.beginTransaction();
		
		try {
			EntidadRepository entityRepository = EntidadRepository.getInstance();
			for (Entidad entidad : entityRepository.getEntidades()) {
				// Each row starts with seleccionada 0, and anagrama and imagen pass through
				// StringUtils.normalize before storage.
				db.execSQL(
						"insert into Entidades (cod_entidad,anagrama,num_cajeros,cod_tipo_cajero,seleccionada,imagen,cajero) values (?,?,?,?,0,?,?)", 
						new Object[] {
							entidad.getCodEntidad(),
							StringUtils.normalize(entidad.getAnagrama()),
							entidad.getNumCajeros(),
							entidad.getCodTipoCajero(),
							StringUtils.normalize(entidad.getImagen()),
							entidad.getCajero()
						}
				);
			}
			
			db.setTransactionSuccessful();
			
		} catch (Exception e) {
			// A failure is logged and the transaction ends without being marked successful, so its
			// inserts roll back.
			Log.e("EntidadesSQLiteHelper.onCreate", "Ostionazo creando la tabla", e);
		} finally {
			db.endTransaction();
		}
	}

	@Override
	final public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
