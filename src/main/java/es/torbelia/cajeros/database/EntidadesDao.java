/*
 * Reads and updates rows of the Entidades table, each method opening its own connection through
 * the inherited open. findByAnagrama and queryEntidades map the seven selected columns by position
 * into Entidad objects and close the cursor and connection in finally. searchByAnagrama instead
 * returns a raw cursor shaped for the autocomplete adapter. The list readers pass exceptions to
 * the caller, while updateSeleccionada and searchByAnagrama log them.
 */
package es.torbelia.cajeros.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import es.torbelia.cajeros.model.Entidad;

final public class EntidadesDao extends DatabaseProvider {
	private Context context;

	public EntidadesDao(Context context) {
		super();
		this.context = context;
	}
	
	final public Context getContext() {
		return context;
	}

	/**
	 * Matches anagrama exactly; no matching row gives an empty list.
	 */
	final public List<Entidad> findByAnagrama(String anagrama) throws Exception {
		List<Entidad> list = new ArrayList<Entidad>();
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = open(context, false);
			String query = "SELECT cod_entidad,anagrama,num_cajeros,cod_tipo_cajero,seleccionada,imagen,cajero FROM Entidades where anagrama = ?";

			cursor = db.rawQuery(query, new String[] {anagrama});
			// moveToFirst is false on an empty result, which leaves the list empty.
			if (cursor.moveToFirst()) {
				do {
					Entidad entidad = new Entidad();
					entidad.setCodEntidad(cursor.getString(0));
					entidad.setAnagrama(cursor.getString(1));
					entidad.setNumCajeros(cursor.getInt(2));
					entidad.setCodTipoCajero(cursor.getInt(3));
					// Only a stored 1 sets the flag; any other value leaves it false.
					if (cursor.getInt(4) == 1)
						entidad.setSeleccionada(true);
					entidad.setImagen(cursor.getString(5));
					entidad.setCajero(cursor.getString(6));
					list.add(entidad);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}

		return list;
	}

	/**
	 * The query must select the same seven columns in the same order, since the mapping below is
	 * by position.
	 */
	private List<Entidad> queryEntidades(String query) throws Exception {
		List<Entidad> list = new ArrayList<Entidad>();
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = open(context, false);
			cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					Entidad entidad = new Entidad();
					entidad.setCodEntidad(cursor.getString(0));
					entidad.setAnagrama(cursor.getString(1));
					entidad.setNumCajeros(cursor.getInt(2));
					entidad.setCodTipoCajero(cursor.getInt(3));
					if (cursor.getInt(4) == 1)
						entidad.setSeleccionada(true);
					entidad.setImagen(cursor.getString(5));
					entidad.setCajero(cursor.getString(6));
					list.add(entidad);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}

		return list;
	}

	final public List<Entidad> findAllOrdered() throws Exception {
		// Selected rows come first, then by cajero descending, then by most ATMs, then
		// alphabetically by anagrama.
		String query = "SELECT cod_entidad,anagrama,num_cajeros,cod_tipo_cajero,seleccionada,imagen,cajero FROM Entidades order by seleccionada desc, cajero desc, num_cajeros desc, anagrama";
		return queryEntidades(query);
	}

	final public List<Entidad> findSeleccionadas() throws Exception {
		// The first sort key is constant under this filter, so rows order by cajero, then
		// num_cajeros descending, then anagrama.
		String query = "SELECT cod_entidad, anagrama,num_cajeros,cod_tipo_cajero,seleccionada,imagen,cajero FROM Entidades WHERE seleccionada=1 order by seleccionada, cajero desc, num_cajeros desc,anagrama";
		return queryEntidades(query);
	}

	final public void updateSeleccionada(String codEntidad, boolean seleccionada) {
		SQLiteDatabase db = null;

		try {
			db = open(context, true);
			db.beginTransaction();

			// Stored as 1 or 0 to match the == 1 test used when reading.
			int valueSelected = 0;

			if (seleccionada) {
				valueSelected = 1;
			}

			db.execSQL("update Entidades SET seleccionada = ? where cod_entidad =?", new Object[] { valueSelected, codEntidad });
			db.setTransactionSuccessful();

		} catch (Exception e) {
			Log.e("EntidadesDAO.onCreate", "Ostionazo creando la tabla", e);
		} finally {
			if (db != null) {
				// Ending without setTransactionSuccessful rolls the update back.
				db.endTransaction();
				db.close();
			}
		}
	}
	
	final public Cursor searchByAnagrama(final String name) {
		String query = "SELECT cod_entidad as _id,anagrama,cod_tipo_cajero from Entidades";
		
		String pattern = null;
		boolean findAll = true;
		
		if (name != null) {
			// The trimmed name is wrapped in % so it matches anywhere; " ban " becomes "%ban%".
			pattern = "%"+name.trim()+"%";
			findAll = false;
			
			query += "  where anagrama like ?";
		}
		
		String[] queryParams = {pattern};
		
		// A query with no placeholder gets null arguments instead of an array holding null.
		if (findAll) {
			queryParams = null;
		}

		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = open(context, false);
			
			cursor = db.rawQuery(query, queryParams);

			if (cursor == null) {
				return null;
			}

			cursor.moveToFirst();
			return cursor;
			
		} catch (Exception e) {
			Log.e("EntidadesDAO", query +" -> "+ e.getMessage(), e);
		} finally {
			if (db != null)
				db.close();
		}
		
		// Any failure while opening or querying yields null.
		return null;
	}
	
}
