package es.torbelia.cajeros.finder.json;

/**
 * Mapear el resultado de una llamada 
 * a realizar por HTTP
 *
 */
public final class CajeroRecord extends Cajero{
	
}
