/*
 * Opens the Entidades SQLite database through EntidadesSqliteHelper, which creates and seeds the
 * table the first time the file is opened.
 */
package es.torbelia.cajeros.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseProvider {
	
	/**
	 * Opens the database writable or read-only; the caller must close it.
	 */
	public static SQLiteDatabase open(final Context context, final boolean writable) throws Exception {
		
		final EntidadesSqliteHelper helper = new EntidadesSqliteHelper(context, "Entidades");
		SQLiteDatabase database;
		
		if (writable) {
			database = helper.getWritableDatabase();
		} else {
			database = helper.getReadableDatabase();
		}
		
		// A null handle becomes an exception, so callers get a failure instead of null.
		if (database == null) {
			throw new Exception("No hay conexion con la base de datos");
		} else {
			return database;
		}
	}
}
