/*
 * Forwards requests and the debug switch to the NetUtil singleton, so every caller shares one
 * debug setting.
 */
package com.selrelor.tools.network;

import java.io.IOException;
import java.util.Map;

/**
 * Static entry to the shared NetUtil connection helper.
 */
public class HttpManager {

	public static String getRequestResult(String url, Map<String, Object> map, Map<String, String> header,
			boolean isPost) throws IOException {
		return NetUtil.getInstance().request(url, map, header, isPost);
	}

	public static void setDebug(boolean debug) {
		NetUtil.getInstance().setDebug(debug);
	}
}
