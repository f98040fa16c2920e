/*
 * Base for the SDK screens: onCreate stores the activity as mContext, inflates the layout named by
 * getLayoutId, then calls init, so subclasses can look up views inside init. Views are found by
 * resource name, and a view named "iv_back", when the layout has one, finishes the activity.
 */
package com.selrelor.sdk.ui;

import android.os.Bundle;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selrelor.sdk.util.MResource;

public abstract class BaseActivity extends Activity {

    public Activity mContext;

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(String name) {
        // The unchecked cast means a wrong target type fails with ClassCastException at the
        // caller's assignment, not here.
        return (V) super.findViewById(MResource.getViewId(this, name));
    }

    public abstract String getLayoutId();

    public abstract void init();

    public void initLayout() {
        if (!TextUtils.isEmpty(getLayoutId())) {
            setContentView(MResource.getLayoutId(this, getLayoutId()));
            if (findViewById("iv_back") != null) {
                findViewById("iv_back").setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initLayout();
        init();
    }

    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
