/*
 * The request encryption of the upload format: DES under a fixed key, sent as Base64 text. The
 * analytics server decrypts with the same TRANSFORMATION and KEY.
 */
package me.gall.tinybee.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DESUtils {
	public static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
	public static final String KEY = "tbLogger";

	public static String encrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "DES"));
		return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
	}
}
