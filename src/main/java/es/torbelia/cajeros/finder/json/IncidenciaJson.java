/*
 * Serializable holder for one incident on a cash machine. It keeps the terminal id, the terminal
 * type code, the device id, the incident type code and pista, each with a getter and a setter.
 * toString prints all five fields. Nothing else happens here: values are only stored and read
 * back.
 */
package es.torbelia.cajeros.finder.json;

import java.io.Serializable;

/**
 * Objeto que contiene sólo los datos visibles 
 * en el JSon de una incidencia de un cajero
 *
 */
public class IncidenciaJson implements Serializable{
	private static final long serialVersionUID = -6100027846403886450L;
	
	private String terminal_id;
	private int cod_tipo_terminal;
	private String device_id;
	/**
	 * Incident type code as an int; it stays 0 until set.
	 */
	private int cod_tipo_incidencia;
	private String pista;
	
	
	//================================================================
	// Getters 
	//================================================================
	public String getTerminal_id() { return terminal_id;}
	/**
	 * Accessor names mix camel case and underscore forms, so callers must use them exactly as
	 * spelled here, for example getCodTipoTerminal beside getTerminal_id.
	 */
	public int getCodTipoTerminal() { return cod_tipo_terminal;}
	public String getDevice_id() { return device_id;}
	public int getCod_tipo_incidencia() { return cod_tipo_incidencia;}
	public String getPista() { return pista;}
	
	//================================================================
	// Setters
	//================================================================
	public void setTerminal_id(String terminal_id) {this.terminal_id = terminal_id;}
	public void setCodTipoTerminal(int cod_tipo_terminal) {
		this.cod_tipo_terminal = cod_tipo_terminal;
	}
	
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	
	public void setCod_tipo_incidencia(int cod_tipo_incidencia) {
		this.cod_tipo_incidencia = cod_tipo_incidencia;
	}
	
	public void setPista(String pista) {
		this.pista = pista;
	}
	
	@Override
	public String toString() {
		return "IncidenciaJson [terminal_id="
				+ terminal_id + ", cod_tipo_terminal=" + cod_tipo_terminal
				+ ", device_id="
				+ device_id +", cod_tipo_incidencia="+cod_tipo_incidencia+", pista="+pista+"]";
	}

	
	
}
