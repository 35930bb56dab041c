package es.torbelia.cajeros.finder.json;

import es.torbelia.base.finder.json.Distanceable;

/**
 * Mapear el resultado de una llamada
 * a realizar por HTTP
 *
 */
public class Cajero extends CajeroJson implements Distanceable{
	/**
	 * Changing this number makes previously serialized Cajero instances unreadable.
	 */
	private static final long serialVersionUID = -8243793825140012230L;
	
	private String cod_entidad;

	/* Getters
	================================================================ */
	public String getCodEntidad() {return cod_entidad;}
	
	/* Setters
	================================================================ */
	public void setCodEntidad(String cod_entidad) {this.cod_entidad = cod_entidad;}
	
	/**
	 * Devuelve el objeto CajeroJson con los
	 * valores de ESTA CLASE
	 * @return CajeroJson
	 */
	public CajeroJson getCajeroJson(){
		// The copy carries eleven fields. cod_entidad is not a field of CajeroJson, so it is not copied.
		CajeroJson cj = new CajeroJson();
		cj.setDireccion(this.getDireccion());
		cj.setProvincia(this.getProvincia());
		cj.setDeviceId(this.getDeviceId());
		cj.setDistancia(this.getDistancia());
		cj.setTerminalId(this.getTerminalId());
		cj.setLatitud(this.getLatitud());
		cj.setLocalidad(this.getLocalidad());
		cj.setLongitud(this.getLongitud());
		cj.setCodTipoTerminal(this.getCodTipoTerminal());
		cj.setAnagrama(this.getAnagrama());
		cj.setCodigo_postal(this.getCodigo_postal());

		return  cj;
	}
}
