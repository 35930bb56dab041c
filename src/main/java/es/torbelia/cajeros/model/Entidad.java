/*
 * Holds one entity row: code, anagrama, ATM count, ATM type code, selected flag, imagen and
 * cajero. The DAO fills it through setters from a cursor, while the constructors build entries
 * with some fields left at defaults. toString lists every field.
 */
package es.torbelia.cajeros.model;

final public class Entidad {
	private String codEntidad;
	private int codTipoCajero;
	private String anagrama;
	private int numCajeros;
	/**
	 * Defaults to false; the DAO sets it only when the stored value is 1.
	 */
	private boolean seleccionada;
	private String imagen;
	/**
	 * Kept as a String; the DAO reads it with getString from an INTEGER column.
	 */
	private String cajero;

	public Entidad() {
		super();
	}

	/**
	 * Sets cajero to "0" and leaves imagen null.
	 */
	public Entidad(String codEntidad, String anagrama, int numCajeros, int codTipoCajero) {
		this.codEntidad = codEntidad;
		this.anagrama = anagrama;
		this.cajero = "0";
		this.codTipoCajero = codTipoCajero;
		this.numCajeros = numCajeros;
	}

	public Entidad(String codEntidad, String anagrama, int numCajeros, int codTipoCajero, String imagen, String cajero) {
		this.codEntidad = codEntidad;
		this.codTipoCajero = codTipoCajero;
		this.anagrama = anagrama;
		this.imagen = imagen;
		this.cajero = cajero;
		this.numCajeros = numCajeros;
	}

	/**
	 * codTipoCajero stays at the int default of 0.
	 */
	public Entidad(String codEntidad, String anagrama, String imagen, String cajero) {
		this.codEntidad = codEntidad;
		this.anagrama = anagrama;
		this.imagen = imagen;
		this.cajero = cajero;
		this.numCajeros = 0;
	}

	public String getCodEntidad() {
		return codEntidad;
	}

	public void setCodTipoCajero(int codTipoCajero) {
		this.codTipoCajero = codTipoCajero;
	}

	public void setCodEntidad(String codEntidad) {
		this.codEntidad = codEntidad;
	}

	public void setSeleccionada(boolean seleccionada) {
		this.seleccionada = seleccionada;
	}

	public int getCodTipoCajero() {
		return codTipoCajero;
	}

	public void setNumCajeros(int numCajeros) {
		this.numCajeros = numCajeros;
	}

	public void setAnagrama(String anagrama) {
		this.anagrama = anagrama;
	}

	public String getAnagrama() {
		return anagrama;
	}

	public void setImagen(String imagen) {
		this.imagen = imagen;
	}

	public boolean isSeleccionada() {
		return seleccionada;
	}

	public void setCajero(String cajero) {
		this.cajero = cajero;
	}

	public String getImagen() {
		return imagen;
	}

	public String getCajero() {
		return cajero;
	}

	public int getNumCajeros() {
		return numCajeros;
	}

	@Override
	public String toString() {
		return "Entidad [codEntidad=" + codEntidad + ", codTipoCajero="
				+ codTipoCajero + ", anagrama=" + anagrama + ", numCajeros="
				+ numCajeros + ", seleccionada=" + seleccionada + ", imagen="
				+ imagen + ", cajero=" + cajero + "]";
	}

}
