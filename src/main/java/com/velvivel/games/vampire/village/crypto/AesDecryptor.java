/*
 * Decrypts Base64 text with AES, using the bytes of the constructor string as the key, and returns
 * the plaintext as UTF-8. The cipher and key spec are rebuilt on each decrypt call.
 */
package com.velvivel.games.vampire.village.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

	Cipher cipher = null;
	private SecretKeySpec keySpec = null;
	private byte[] keyBytes = null;

	public AesDecryptor(String k) throws IllegalArgumentException {
		// The string is converted with the platform default charset. AES accepts only 16, 24 or 32
		// key bytes, and any other length makes cipher.init fail inside decrypt.
		keyBytes = k.getBytes();
	}
 
	protected byte[] decrypt(String message) {
		byte[] bytes = null;
		try {
			cipher = Cipher.getInstance("AES");
			keySpec = new SecretKeySpec(keyBytes, "AES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			bytes = cipher.doFinal(Base64.decode(message.getBytes(), Base64.DEFAULT));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	public String decryptToString(String message) {
		byte[] decoded = decrypt(message);
		// When decrypt has returned null, this constructor throws a NullPointerException.
		return new String(decoded, Charset.forName("UTF-8"));
	}

}
