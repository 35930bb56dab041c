/*
 * Wraps the list parsed from a search response. Gson fills the cajeros field, and getColeccion and
 * setColeccion give BaseSearch that same list under its generic name.
 */
package es.torbelia.cajeros.finder.json;

import es.torbelia.base.finder.json.model.BaseSearch;

import java.util.List;

/**
 * Resultado de alguna búsqueda de cajeros
 * 
 *
 */
public class Cajeros extends BaseSearch<Cajero> {

	private List<Cajero> cajeros;

	public List<Cajero> getCajeros() {return cajeros;}
	
	@Override
	public List<Cajero> getColeccion() { return cajeros; }

	public void setCajeros(List<Cajero> cajeros) { this.cajeros = cajeros; }
	
	public void setColeccion(List<Cajero> coleccion) { this.cajeros = coleccion; }

	
}
