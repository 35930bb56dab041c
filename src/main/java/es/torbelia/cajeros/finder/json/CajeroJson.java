/*
 * Holds the eleven values of one cash machine as they come from the search service's JSON. When
 * CajeroRemoteFinder parses a response with Gson into Cajeros, Gson fills these fields by name for
 * each Cajero, which is a subclass of this class. Cajero.getCajeroJson then copies each field
 * through the setters into a plain instance of this class. toString prints all eleven fields.
 */
package es.torbelia.cajeros.finder.json;

import java.io.Serializable;

/**
 * Objeto que contiene sólo los datos visibles 
 * en el JSon convertido al objeto Cajeros
 *
 */
public class CajeroJson implements Serializable{
	/**
	 * Kept fixed so that instances serialized earlier can still be read; changing it makes them
	 * fail to load.
	 */
	private static final long serialVersionUID = -2867563241106344407L;
	
	/**
	 * Field names follow the JSON keys, because Gson matches keys to field names by default;
	 * renaming a field leaves its value null or 0 after parsing.
	 */
	private String terminal_id;
	/**
	 * Held as an int, so a missing key leaves it at 0.
	 */
	private int cod_tipo_terminal;
	/**
	 * Coordinates stay as the text received, so a caller that needs numbers must parse them.
	 */
	private String latitud;
	private String longitud;
	/** anagrama de la entidad */
	private String anagrama;
	private String direccion;
	private String codigo_postal;
	private String localidad;
	private String provincia;
	private String device_id;
	/** distancia del cajero */
	private float distancia;
	
	
	//================================================================
	// Getters 
	//================================================================
	public String getTerminalId() { return terminal_id;}
	public int getCodTipoTerminal() { return cod_tipo_terminal;}
	public String getLatitud() { return latitud;}
	public String getLongitud() { return longitud;}
	public String getAnagrama() { return anagrama;}
	public String getDireccion() { return direccion;}
	public String getCodigo_postal() { return codigo_postal;}
	public String getLocalidad() { return localidad;}
	public String getProvincia() { return provincia;}
	public String getDeviceId() { return device_id;}
	/**
	 * Returns 0.0 when no distance was received or set.
	 */
	public float getDistancia() { return distancia;}

	
	public void setTerminalId(String terminal_id) {this.terminal_id = terminal_id;}
	public void setCodTipoTerminal(int cod_tipo_terminal) {
		this.cod_tipo_terminal = cod_tipo_terminal;
	}
	
	public void setLatitud(String latitud) {
		this.latitud = latitud;
	}
	
	public void setLongitud(String longitud) {
		this.longitud = longitud;
	}
	
	public void setAnagrama(String anagrama) {
		this.anagrama = anagrama;
	}
	
	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}
	
	public void setCodigo_postal(String codigo_postal) {
		this.codigo_postal = codigo_postal;
	}
	
	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}
	
	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}
	
	public void setDeviceId(String device_id) {
		this.device_id = device_id;
	}
	
	public void setDistancia(float distancia) {
		this.distancia = distancia;
	}
	

	@Override
	public String toString() {
		return "CajeroJson [terminal_id="
				+ terminal_id + ", cod_tipo_terminal=" + cod_tipo_terminal
				+ ", latitud=" + latitud + ", longitud=" + longitud
				+ ", anagrama=" + anagrama + ", direccion=" + direccion
				+ ", codigo_postal=" + codigo_postal + ", localidad="
				+ localidad + ", provincia=" + provincia + ", device_id="
				+ device_id + ", distancia=" + distancia + "]";
	}
	
	
}
