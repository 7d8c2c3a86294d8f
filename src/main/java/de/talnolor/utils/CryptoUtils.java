package de.talnolor.utils;

import android.util.Base64;

import de.talnolor.app.AppSettings;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts AES-encoded server answers with the key set in TICKET_AES_KEY (Base64).
 */
public final class CryptoUtils {

	private CryptoUtils() {
	}

	/** Throws when no key is set or the data do not decrypt. */
	public static byte[] decrypt(byte[] data) throws GeneralSecurityException {
		String key = AppSettings.getInstance().getString("TICKET_AES_KEY", null);
		if (key == null || key.length() == 0) {
			throw new GeneralSecurityException("no AES key set");
		}
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"));
		return cipher.doFinal(data);
	}
}
