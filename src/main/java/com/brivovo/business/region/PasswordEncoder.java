/*
 * Hashes any text, null included, to a fixed 32-character hex string; ImageLoader also uses it to
 * name cache files.
 */
package com.brivovo.business.region;

import java.security.MessageDigest;

/**
 * One-way encoding of passwords and request tokens: the lower-case hex MD5 of the UTF-8 text.
 */
public final class PasswordEncoder {

	public static String encode(String text) {
		try {
			// String.valueOf turns null into the text "null", so a null input hashes as that word
			// instead of throwing.
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
