/*
 * Floating window that loads one URL, with a title given by the caller, in a WebView with
 * JavaScript and DOM storage on; iv_back closes it.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows one web page inside the floating panel.
 */
public class WebWindow extends SdkWindow {

	public WebWindow(Context context, String title, String url) {
		super(context);
		((TextView) findViewByName("tv_title")).setText(title);
		WebView webView = findViewByName("wv");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView rather than handing it
		// to a browser app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	@Override
	public String getLayoutName() {
		return "wancms_window_web";
	}

	@Override
	public void initViews() {
		findViewByName("iv_back").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
	}
}
