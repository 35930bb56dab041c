package es.torbelia.base.finder.json;

import java.util.List;

/**
 * 
 * Interfaz diseñada para obtener la lista de resultados de una 
 * busqueda hecha dentro de la App.
 * 
 */
public interface ColeccionHolder<T> {
	
	/**
	 * Implementations return the results of a search made inside the app.
	 */
	public List<T> getColeccion();

}
