/*
 * Hosts a PayPage inside the body container and relays its outcome. The back icon reports result
 * -1 to the page. A returning activity result of 300/300 opens the page's confirmation dialog,
 * while any other result reports -1 and closes this activity.
 */
package com.selrelor.sdk.ui;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.selrelor.sdk.util.Logger;

public class PayActivity extends BaseActivity {

    public PayPage payView;

    @Override
    public String getLayoutId() {
        return "wancms_activity_pay";
    }

    @Override
    public void init() {
        payView = new PayPage(this);
        FrameLayout layout = findViewById("body");
        layout.addView(payView.getRootView());
        findViewById("iv_back").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payView.onPayResult(-1, "");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 300: WebPayActivity sets 300 when its page reaches a finishing URL or
        // is resumed again. A launch under any other request code falls through to the failure
        // branch.
        if (requestCode == 300 && resultCode == 300) {
            payView.showConfirmDialog();
        } else {
            Logger.msg("");
            payView.onPayResult(-1, "");
            finish();
        }
    }
}
