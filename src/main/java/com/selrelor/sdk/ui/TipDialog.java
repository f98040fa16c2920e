/*
 * A simple tip dialog with a title, content text and a button that closes it; the setters return
 * this so calls can be chained.
 */
package com.selrelor.sdk.ui;

import android.content.Context;
import android.view.View;

public class TipDialog extends DialogBuilder {
    public TipDialog(Context context) {
        super(context);
        inflateLayout("wancms_dialog_tip");

        findViewByName("btn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public TipDialog setTitle(String title) {
        setText("tv_title", title);
        return this;
    }

    public TipDialog setContent(String content) {
        setText("tv_content", content);
        return this;
    }

}
