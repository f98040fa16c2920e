package com.selrelor.tools.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reversible text encoding of request and response bodies: UTF-8 text to Base64 and back.
 */
public class Encrypt {

	public static String encode(String text) {
		if (text == null) {
			return null;
		}
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String decode(String text) {
		if (text == null) {
			return null;
		}
		return new String(Base64.decode(text.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
	}
}
