/*
 * Pairs an int code with a name; toString returns the name, so list adapters show it directly.
 */
package es.torbelia.cajeros.model;

final public class TipoCajero {
	private int codigo;
	private String nombre;
	
	public TipoCajero(int codigo, String nombre) {
		super();
		this.codigo = codigo;
		this.nombre = nombre;
	}
	
	public int getCodigo() {
		return codigo;
	}
	
	@Override
	public String toString() {
		return this.nombre;
	}
}
