/*
 * Runs HTTP requests off the main thread and hands each outcome back on the main thread through a
 * ResultCallback. sendPost and sendGet turn a relative path into a full URL and pass to
 * sendRequest. sendRequest runs the call through TaskExecutor and turns the response text into
 * either a String or a Gson-parsed object. postSuccess and postFailure post the callback onto
 * mainHandler, which getInstance creates together with the singleton.
 */
package com.selrelor.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selrelor.tools.network.HttpManager;

import java.util.Map;

public class HttpDispatcher {

	public static HttpDispatcher instance;

	public static HttpDispatcher getInstance() {
		if (instance == null) {
			synchronized (HttpDispatcher.class) {
				// The main-looper Handler is created alongside the first instance, so postSuccess
				// and postFailure depend on getInstance having been called first.
				instance = new HttpDispatcher();
				mainHandler = new Handler(Looper.getMainLooper());
			}
		}
		return instance;
	}

	public static Handler mainHandler;

	public final void sendRequest(final String url, final Map<String, Object> map, final boolean isPost, final ResultCallback resultCallback) {
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					String result = HttpManager.getRequestResult(url, map, null, isPost);
					// An empty or null response never reaches parsing and is reported as a failure
					// instead.
					if (!TextUtils.isEmpty(result)) {

						// A callback typed as String gets the raw response text; any other type is
						// parsed from JSON into resultCallback.type.
						if (resultCallback.type == String.class) {
							postSuccess(result, resultCallback);
						} else {
							Gson gson = new Gson();
							try {
								Object obj = gson.fromJson(result, resultCallback.type);
								postSuccess(obj, resultCallback);
							} catch (Exception e) {
								postFailure(e, resultCallback);
							}
						}
					} else {
						postFailure(new Exception("返回为空1"), resultCallback);
					}
				} catch (Exception e) {
					postFailure(e, resultCallback);
				}
			}
		});
	}

	public void sendPost(String url, Map<String, Object> map, final ResultCallback resultCallback) {
		// Relative paths get BASE_URL2 prepended; for example, "user/login" becomes BASE_URL2 +
		// "user/login". BASE_URL2 is read at call time, so an override applied in UConstants.init
		// is picked up.
		if (!url.startsWith("http")) {
			url = UConstants.BASE_URL2 + url;
		}
		sendRequest(url, map, true, resultCallback);
	}

	public void sendGet(String url, Map<String, Object> map, final ResultCallback resultCallback) {
		if (!url.startsWith("http")) {
			url = UConstants.BASE_URL2 + url;
		}
		sendRequest(url, map, false, resultCallback);
	}

	public final void postSuccess(final Object result, final ResultCallback resultCallback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Gson can produce null, for example from the JSON text "null", so a null result
				// is turned into a failure rather than passed to onSuccess.
				if (result == null) {
					resultCallback.onFailure(new Exception("返回为空2"));
					return;
				}
				resultCallback.onSuccess(result);
			}
		});
	}

	public final void postFailure(final Exception exception, final ResultCallback resultCallback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				resultCallback.onFailure(exception);
			}
		});
	}

}
