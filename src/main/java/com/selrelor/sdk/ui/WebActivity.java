/*
 * Shows a titled web page from the url and title extras in a WebView with JavaScript and DOM
 * storage on and no cache. A CloseWindowJavaScriptInterface holding this activity is exposed to
 * page scripts as android, and the back key walks page history before closing. http and https
 * links load in place, while other schemes are handed to the system as intents. A file input
 * request travels from onShowFileChooser into uploadMessageAboveL, out through an image picker
 * launched with FILE_CHOOSER_REQUEST, and back through onActivityResult to handleFileResult.
 */
package com.selrelor.sdk.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selrelor.sdk.domain.CloseWindowJavaScriptInterface;
import com.selrelor.sdk.util.Logger;

public class WebActivity extends BaseActivity {

    public String url;
    public WebView webView;

    @Override
    public String getLayoutId() {
        return "wancms_activity_web";
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
        findViewById("iv_back").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        ((TextView) findViewById("tv_title")).setText(getIntent().getStringExtra("title"));
        webView = findViewById("wv");
        initWebView();
    }

    public final void initWebView() {
        WebSettings settings = webView.getSettings();
        // Wide viewport with overview mode fits pages laid out for wider screens to the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);

        CloseWindowJavaScriptInterface closeWindowJsi = new CloseWindowJavaScriptInterface();
        closeWindowJsi.ctx = WebActivity.this;
        // Scripts in loaded pages reach this object as window.android.
        webView.addJavascriptInterface(closeWindowJsi, "android");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is held until the picker returns; returning true means the app will
                // answer it, and it must be answered once, even with null, or later file inputs
                // stop opening.
                uploadMessageAboveL = filePathCallback;
                WebActivity.this.openFileChooser();
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.msg("url: " + url);
                // Returning false lets the WebView load web links itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }

                if (url.startsWith("")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // If no installed app handles a weixin link, a toast is shown instead.
                if (url.startsWith("weixin:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {

                        toast("");

                    }
                } else {
                    // Any other scheme is also sent to the system, through mContext; failures are
                    // only logged, and the WebView never loads the link itself.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Logger.msg(e.getLocalizedMessage());
                    }
                    return true;
                }
                return true;
            }
        });

        Logger.msg("load url");
        webView.loadUrl(url);
    }

    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Shared by openFileChooser and onActivityResult so the picker's result can be matched to its
     * request.
     */
    public final int FILE_CHOOSER_REQUEST = 10000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST) {
            // Returns early when no page is waiting on a file.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            Uri uri = null;
            // A cancel or empty result leaves uri null, and that null is still delivered so the
            // page's chooser is released.
            if (data != null && resultCode == RESULT_OK) {
                uri = data.getData();
            }
            if (uploadMessageAboveL != null) {
                // The array callback takes precedence; handleFileResult reads the Intent itself,
                // so data is passed through again.
                handleFileResult(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }
        }
    }

    public final void handleFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // Several selected files arrive in ClipData, one Uri per item.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A data string replaces the ClipData list when both are present: three clip items
            // plus a data string give a one-element array.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        // null is delivered on cancel, and the field is cleared so one callback is never answered
        // twice.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    public final void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only image types are offered, since fileChooserParams is not consulted.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_REQUEST);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so webView must not be used after this
        // line.
        webView.destroy();
        super.onDestroy();
        this.finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key navigates inside the page history first
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // With no page history left, the key goes to the default handling.
        return super.onKeyUp(keyCode, event);
    }

}
