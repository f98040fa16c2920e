/*
 * Shows a non-cancelable consent dialog whose text links to the user agreement and the privacy
 * policy pages. Choosing exit ends the process. Choosing enter runs the SDK's deferred setup,
 * loads customer service info and stores "first" as "1", then calls the listener's initSuccess 500
 * ms later on the main thread.
 */
package com.selrelor.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.selrelor.sdk.WancmsSDKManager;
import com.selrelor.sdk.domain.OnInitListener;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.MResource;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.UConstants;

public class PrivacyDialog extends DialogBuilder {
    public PrivacyDialog(final Context context, final OnInitListener listener) {
        super(context);
        inflateLayout("wancms_dialog_privacy");
        setNonCancelable();
        TextView textView = findViewByName("tv");
        SpannableString spannableString = new SpannableString(textView.getText());
        // Both spans open a web page inside this dialog's context when their text range is tapped.
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                ImageLoader.openWebPage(PrivacyDialog.this.context,"用户协议", UConstants.URL_AGREEMENT);
            }
        };
        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                ImageLoader.openWebPage(PrivacyDialog.this.context,"隐私政策", UConstants.URL_POLICY);
            }
        };
        // The ranges are fixed character offsets into the layout's text, so that text must be at
        // least 28 characters long. One color span covers both links, from 16 to 28.
        spannableString.setSpan(agreementSpan, 16, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(policySpan, 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(MResource.getColor(this.context, "wancmsPrimary")),
                16, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
        OnViewClickCallback callback = new OnViewClickCallback() {
            @Override
            public void onViewClick(DialogBuilder dialog, View view) {
                // The dialog is dismissed before either branch runs, so it closes even when the
                // process then exits.
                dismiss();
                if(view == findViewByName("tv_exit")){
                    System.exit(0);
                }else{
                    WancmsSDKManager.getInstance().initOther();
                    SdkApi.getInstance().fetchCustomerService();
                    // Storing "first" as "1" records that consent was given.
                    ImageLoader.putString(PrivacyDialog.this.context,"first","1");
                    if(listener!=null){
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listener.initSuccess();
                            }
                        },500);
                    }
                }
            }
        };
        setOnClickCallback("tv_exit", callback);
        setOnClickCallback("tv_enter", callback);
    }
}
