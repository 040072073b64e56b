package com.talnora.core.cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of the account data saved on the device. The text form is Base64 of
 * (random IV + CBC cipher text). Encrypting null gives ""; decrypting null, "" or a value that
 * does not decrypt under the variant gives "". There is no integrity check, so a cipher text of
 * the other variant may decrypt to noise.
 */
public class EfunCipher {
	/**
	 * Key lengths must stay 16 bytes for AES-128 and 8 for DES, or init throws and every call
	 * returns "".
	 */
	private static final byte[] AES_KEY = "tn.core.aes.k16!".getBytes(StandardCharsets.UTF_8);
	private static final byte[] DES_KEY = "tn.des8!".getBytes(StandardCharsets.UTF_8);
	private static final SecureRandom RANDOM = new SecureRandom();

	/** AES-128 encryption. */
	public static String encryptEfunData(String text) {
		return encrypt("AES", AES_KEY, 16, text);
	}

	public static String decryptEfunData(String text) {
		return decrypt("AES", AES_KEY, 16, text);
	}

	/** DES encryption. */
	public static String encryptEfunDES(String text) {
		return encrypt("DES", DES_KEY, 8, text);
	}

	public static String decryptEfunDES(String text) {
		return decrypt("DES", DES_KEY, 8, text);
	}

	private static String encrypt(String alg, byte[] key, int ivLen, String text) {
		if (text == null) {
			return "";
		}
		try {
			// A fresh random IV per call makes equal texts encrypt differently; it is stored in
			// front of the cipher text.
			byte[] iv = new byte[ivLen];
			RANDOM.nextBytes(iv);
			Cipher c = Cipher.getInstance(alg + "/CBC/PKCS5Padding");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, alg), new IvParameterSpec(iv));
			byte[] data = c.doFinal(text.getBytes(StandardCharsets.UTF_8));
			// For AES and a 5-byte text: 16 IV bytes + 16 padded cipher bytes = 32 bytes, which is
			// 44 Base64 characters.
			byte[] out = new byte[ivLen + data.length];
			System.arraycopy(iv, 0, out, 0, ivLen);
			System.arraycopy(data, 0, out, ivLen, data.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	private static String decrypt(String alg, byte[] key, int ivLen, String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			byte[] in = Base64.decode(text, Base64.NO_WRAP);
			// Input no longer than the IV holds no cipher block, so it counts as undecryptable.
			if (in.length <= ivLen) {
				return "";
			}
			Cipher c = Cipher.getInstance(alg + "/CBC/PKCS5Padding");
			// The first ivLen bytes are the IV; the rest is the cipher text.
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, alg), new IvParameterSpec(in, 0, ivLen));
			return new String(c.doFinal(in, ivLen, in.length - ivLen), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}
}
