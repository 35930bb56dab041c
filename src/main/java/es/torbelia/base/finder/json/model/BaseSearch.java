/*
 * Abstract base for search results that leaves getColeccion to subclasses. It adds a novedad
 * string and a busquedaRestingida flag, defaulting to null and false.
 */
package es.torbelia.base.finder.json.model;

import es.torbelia.base.finder.json.ColeccionHolder;

public abstract class BaseSearch <T> implements ColeccionHolder<T> {
	
	private String novedad;
	
	private boolean busquedaRestingida;

	public String getNovedad() {
		return novedad;
	}

	public boolean isBusquedaRestingida() {
		return busquedaRestingida;
	}

	public void setBusquedaRestingida(boolean busquedaRestingida) {
		this.busquedaRestingida = busquedaRestingida;
	}

	public void setNovedad(String novedad) {
		this.novedad = novedad;
	}
	

}
