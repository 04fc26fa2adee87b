/*
 * Wraps text for the wire as Base64 of its UTF-8 bytes without line breaks, and unwraps it back;
 * decode undoes encode exactly.
 */
package cn.solvario.security;

import java.io.UnsupportedEncodingException;

import android.util.Base64;

/**
 * The wire encoding of request and response bodies, used by the client and the server alike:
 * UTF-8 text in Base64.
 */
public class Encrypt {

	public static String encode(String text) {
		try {
			return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decode(String text) {
		try {
			// Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException,
			// which passes through.
			return new String(Base64.decode(text, Base64.NO_WRAP), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
