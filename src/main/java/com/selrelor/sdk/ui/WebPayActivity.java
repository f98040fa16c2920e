/*
 * Runs a payment page in a WebView and reports back to the launching activity through result
 * codes. It sets 300 when a started or finished page URL contains the cashier or order-query path,
 * on the system back key, and when the activity is resumed a second time, as after returning from
 * an external app. Non-web schemes in the starting url or in links are launched as system intents,
 * so another app can take over; if none can handle them the activity closes. resumeCount links
 * these: the first onResume is the normal start and the second ends the activity.
 */
package com.selrelor.sdk.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.UConstants;

import java.util.HashMap;
import java.util.Map;

public class WebPayActivity extends BaseActivity {

    public String url;
    public WebView webView;
    public String payType;

    @Override
    public String getLayoutId() {
        return "wancms_activity_web";
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
        payType = getIntent().getStringExtra("type");
        findViewById("iv_back").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // resumeCount is 1 after the first onResume, so a tap on the visible
                        // screen yields 300; 200 is set only if the tap comes before any onResume
                        // has run.
                        setResult(resumeCount == 0 ? 200 : 300);
                        finish();
                    }
                }
        );
        ((TextView) findViewById("tv_title")).setText("");
        webView = findViewById("wv");
        initWebView();
    }

    public final void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.msg("webViewfinish地址" + webView.getUrl());

                Logger.msg(webView.getUrl().contains("queryordertz.asp") + "");
                // The Intent naming PayActivity is only carried as result data and is not started.
                if (webView.getUrl().contains("queryordertz.asp")) {
                    Logger.msg(webView.getUrl().contains("queryordertz.asp") + "");
                    Intent goIntent = new Intent(mContext, PayActivity.class);
                    setResult(300, goIntent);
                    finish();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // getUrl can return null early in a load; the try keeps that exception inside this
                // callback.
                try {
                    Logger.msg("" + webView.getUrl());
                    if (webView.getUrl().contains("h5/cashierPay.htm")
                            || webView.getUrl().contains("queryordertz.asp")) {

                        Intent goIntent = new Intent(mContext, PayActivity.class);
                        setResult(300, goIntent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                super.onUnhandledKeyEvent(view, event);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links return false so the WebView loads them; other schemes go to the system
                // and return true so the WebView does not try to load them.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {

                        // Whether a toast is shown depends on payType; the activity closes in
                        // either case.
                        if ("".equals(payType)) {
                            toast("");
                        }
                        finish();
                    }
                    return true;

                }

                return false;
            }
        });
        Logger.msg("url = " + url);
        // The prefix covers both http and https; the Referer header goes only with this first
        // request, not with later in-page navigation.
        if (url.startsWith("http")) {
            Map<String, String> map = new HashMap<>();
            map.put("Referer", UConstants.BASE_URL1);
            webView.loadUrl(url, map);
        } else {
            try {
                // A non-web starting url is never loaded in the WebView; the activity stays open
                // until the user returns and the second onResume closes it with 300.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                if ("".equals(payType)) {
                    toast("");
                }
                finish();
            }
        }
    }

    public int resumeCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        // The first call only counts up. Any pause and resume after it, such as returning from a
        // payment app or turning the screen off and on, sets 300 and closes.
        if (resumeCount == 1) {
            setResult(300);
            finish();
        }
        resumeCount++;
    }

    @Override
    public void onBackPressed() {
        // Back always reports 300 before super closes the activity; it does not walk the WebView's
        // history.
        setResult(300);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so nothing may touch webView
        // afterwards.
        webView.destroy();
        super.onDestroy();
    }
}
