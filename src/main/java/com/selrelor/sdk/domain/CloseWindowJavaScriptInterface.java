package com.selrelor.sdk.domain;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * JavaScript bridge that lets a web page close the Activity that shows it.
 */
public class CloseWindowJavaScriptInterface {

    public Activity ctx;

    @JavascriptInterface
    public void closeWindow() {
        if (ctx != null) {
            ctx.finish();
        }
    }
}
