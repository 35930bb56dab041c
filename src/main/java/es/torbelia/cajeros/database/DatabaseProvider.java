package es.torbelia.cajeros.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseProvider {
	
	/**
	 * Opens writable when mode is true, read-only otherwise; the caller must close the database.
	 */
	public static SQLiteDatabase open(final Context context, final boolean mode) throws Exception {
		
		// Each call builds a new helper on the "Entidades" file, which creates and fills the table
		// on first use.
		final EntidadesSqliteHelper helper = new EntidadesSqliteHelper(context, "Entidades");
		SQLiteDatabase database;
		
		if (mode) {
			database = helper.getWritableDatabase();
		} else {
			database = helper.getReadableDatabase();
		}
		
		if (database == null) {
			throw new Exception("No hay conexion con la base de datos");
		} else {
			return database;
		}
	}
}
