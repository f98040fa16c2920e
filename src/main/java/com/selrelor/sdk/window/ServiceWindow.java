/*
 * Shows the customer-service page in a WebView with caching off and JavaScript and DOM storage on.
 * If the URL from UConstants starts with http, it loads in the WebView with a Referer header;
 * otherwise it is handed to an external app. Links clicked in the page stay in the WebView only
 * for http and https. wancopy links copy their text to the clipboard, and other schemes open
 * externally.
 */
package com.selrelor.sdk.window;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelor.sdk.ui.BaseView;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.UConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ServiceWindow extends BaseView {

    private String title = "客服";

    /**
     * Field initializers run after super(activity) returns, so these values exist for initWebView
     * and loadContent but not for anything the superclass constructor calls.
     */
    private String serviceUrl = UConstants.getServiceUrl();

    private WebView webView;

    public ServiceWindow(Activity activity) {
        super(activity);
        initWebView();
        loadContent();
    }

    @Override
    public String getLayoutName() {
        return "wancms_view_service";
    }


    /**
     * The string is passed through the platform default charset and read back as UTF-8, then
     * percent-decoded, so both %20 and + become spaces. If the encoding is unsupported, the result
     * is an empty string; text that is not valid percent-encoding, such as a bare %, is kept
     * undecoded.
     */
    public String decodeUrl(String url) {
        String uStr = "";

        try {
            uStr = new String(url.getBytes(), "UTF-8");

            uStr = URLDecoder.decode(uStr, "UTF-8");

        } catch (UnsupportedEncodingException | IllegalArgumentException e) {

        }

        return uStr;

    }

    /**

     * 初始化wenview设置

     */

    private void initWebView() {

        webView = findViewByName("wv");

        webView.clearCache(false);

        WebSettings webSettings = webView.getSettings();

        // Together with clearCache, this makes each load fetch fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptEnabled(true); // 设置支持javascript

        webSettings.setLoadsImagesAutomatically(true); // 设置自动加载图片

        webSettings.setAppCacheEnabled(false);

        webSettings.setDomStorageEnabled(true);



        webView.setWebChromeClient(new WebChromeClient());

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

                if(url.startsWith("wancopy://?")) {
                    String copyUrl = decodeUrl(url);

                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("simple text", copyUrl.substring(11, copyUrl.length()));

                    // 将ClipData内容放到系统剪贴板里。
                    Toast.makeText(activity, copyUrl.substring(11, copyUrl.length()) + "", Toast.LENGTH_SHORT).show();
                    cm.setPrimaryClip(mClipData);
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {

                    // Returning false lets the WebView load web links itself.
                    return false;

                } else if (url.startsWith("weixin:")){
                    // If no app handles a weixin link, an install prompt is shown. Any other
                    // scheme is launched the same way, but failures are only logged.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        intent.setData(Uri.parse(url));

                        activity.startActivity(intent);

                    } catch (ActivityNotFoundException e) {

                        // a）打开应用失败时执行的动作

                        showToast("请先安装微信");
                    }
                    return true;
                }else {

                    try {

                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        intent.setData(Uri.parse(url));

                        activity.startActivity(intent);

                    } catch (Exception e) {

                        Logger.msg(e.getLocalizedMessage());

                    }

                    return true;

                }

            }

        });

    }
    private void loadContent() {
        ((TextView) findViewByName("tv_title")).setText(title);
        // The cancellation link appears only when the service URL starts with URL_SERVICE.
        if (serviceUrl.startsWith(UConstants.URL_SERVICE)) {
            findViewByName("tv_cancellation").setVisibility(View.VISIBLE);
            findViewByName("tv_cancellation").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CancellationWindow(activity);
                }
            });
        }

        Map<String, String> map = new HashMap<>();

        map.put("Referer", UConstants.BASE_URL1);

        // A URL that doesn't start with http opens as an ACTION_VIEW intent instead of in the
        // WebView, with the same install prompt on failure.
        if (serviceUrl.startsWith("http")) webView.loadUrl(serviceUrl, map);
        else {
            Intent intent = null;
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(serviceUrl));
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast("请先安装微信");
            }
        }
        Logger.msg(serviceUrl);
    }


}
