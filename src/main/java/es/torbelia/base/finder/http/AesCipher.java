package es.torbelia.base.finder.http;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cifrado AES/CBC con relleno de espacios, que hace uso de algunos elementos
 * nativos del API de Java
 */
public final class AesCipher {
	
	private String ivText = "YOUR_AES_IV_16B_";
	private String keyText = "YOUR_AES_KEY_16B";
	
	private IvParameterSpec ivSpec = null;
	private SecretKeySpec keySpec = null;
	private Cipher cipher = null;
	
    public AesCipher() {
    	
		try {
			
			ivSpec = new IvParameterSpec(ivText.getBytes());
			keySpec = new SecretKeySpec(keyText.getBytes(), "AES");
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
			
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
		
    }
    
	/**
	 * Rellena con espacios hasta un multiplo de 16 bytes
	 * @param source texto a rellenar
	 * @return texto rellenado
	 */
	private static String pad(String source) {
		
		int pad = 16 - (source.getBytes().length % 16);
		String newString = source;

		for (int i = 0; i < pad; ++i) {
			
			newString += ' ';
		}

		return newString;
	}

	/**
	 * Ciframos, block size = 16 bytes
	 * @param text texto a cifrar
	 * @return bytes cifrados
	 * @throws Exception si el texto esta vacio o falla el cifrado
	 */
	public final byte[] encrypt(String text) throws Exception {
	
		byte[] encrypted = null;
		
		if (text == null || text.length() == 0) {
			
			throw new Exception("Empty string");
		}

		try {
			
			// block size = 16 bytes
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			encrypted = cipher.doFinal(pad(text).getBytes());
		
		} catch (Exception e) {
			
			throw new Exception("[encrypt] " + e.getMessage());
		}
		
		return encrypted;
	}
	
}
