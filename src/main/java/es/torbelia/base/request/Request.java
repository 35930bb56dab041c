package es.torbelia.base.request;

/**
 * Peticion al servidor en nombre de un usuario (el dispositivo); devuelve la respuesta.
 */
public interface Request {

	String enviar(String user);

}
