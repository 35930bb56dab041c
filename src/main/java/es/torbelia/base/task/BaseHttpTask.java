package es.torbelia.base.task;

import es.torbelia.base.finder.http.AesCipher;
import es.torbelia.crypto.ParamEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Base de las tareas que hablan con el servidor por HTTP: parametros, lectura de la respuesta,
 * token del dispositivo y direccion del servidor.
 */
public abstract class BaseHttpTask extends BaseTask {

	/**
	 * Propiedad de sistema que lleva las URLs del servidor a otra maquina, p.e.
	 * http://127.0.0.1:8080; sin ella las URLs quedan como estan escritas.
	 */
	public static final String SERVIDOR = "cajeros.servidor";

	protected abstract List<NameValuePair> getParams();

	/**
	 * Lee la respuesta entera como texto UTF-8
	 */
	protected final String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = is.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		return out.toString("UTF-8");
	}

	/**
	 * Token que acompaña al deviceId: "deviceId=" y su valor codificado como en una URL,
	 * cifrado con AesCipher y en hexadecimal.
	 */
	public static String buildToken(String deviceId) throws Exception {
		return ParamEncoder.hex(new AesCipher().encrypt("deviceId=" + URLEncoder.encode(String.valueOf(deviceId), "UTF-8")));
	}

	/**
	 * Cambia esquema, maquina y puerto de la URL por los de la propiedad SERVIDOR, si esta puesta
	 */
	protected static String resolveUrl(String url) {
		String servidor = System.getProperty(SERVIDOR);
		return servidor == null ? url : servidor + url.substring(url.indexOf('/', url.indexOf("//") + 2));
	}
}
