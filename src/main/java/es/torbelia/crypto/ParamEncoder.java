package es.torbelia.crypto;

import java.io.UnsupportedEncodingException;

/**
 * Codifica parametros de las peticiones: cada byte UTF-8 del valor, XOR con el byte de la clave
 * que le toca, en hexadecimal. Se deshace con la misma clave.
 */
public final class ParamEncoder {

	public static String encode(String value, String key) throws UnsupportedEncodingException {
		byte[] bytes = value.getBytes("UTF-8");
		byte[] keyBytes = key.getBytes("UTF-8");
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= keyBytes[i % keyBytes.length];
		}
		return hex(bytes);
	}

	public static String hex(byte[] bytes) {
		StringBuilder text = new StringBuilder();
		for (byte b : bytes) {
			text.append(String.format("%02x", b & 0xff));
		}
		return text.toString();
	}
}
