/*
 * Dialog subclass with a chainable API: each setter returns this, so a caller can inflate a named
 * layout, wire clicks, fill text or images and then call show in one expression. The constructor
 * removes the title and gives the window a transparent background and a 0.2 dim, so the inflated
 * layout supplies all visible chrome. Views are found by string name through MResource, so
 * setText, setVisible, setImageUrl and setOnClickCallback only work after inflateLayout has set
 * the content view.
 */
package com.selrelor.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.MResource;

public class DialogBuilder extends Dialog {

    public final Context context;
    public View contentView;

    public interface OnViewClickCallback {
        void onViewClick(DialogBuilder dialog, View view);
    }

    /**
     * Adapts View.OnClickListener to OnViewClickCallback and passes the dialog along, so the
     * callback can read other fields or dismiss it, as the input dialog in TrumpetActivity does.
     */
    public class ButtonClickListener implements View.OnClickListener {

        public final OnViewClickCallback callback;
        public final DialogBuilder dialog;

        public ButtonClickListener(DialogBuilder dialog, OnViewClickCallback callback) {
            this.dialog = dialog;
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            callback.onViewClick(dialog, view);
        }
    }

    public interface OnDismissCallback {
        void onDismiss();
    }

    /**
     * Read only once, in the constructor; changing the field afterwards does not change the
     * dialog.
     */
    public boolean canceledOnTouchOutside = true;
    public int gravity = Gravity.CENTER;
    public int width = WindowManager.LayoutParams.WRAP_CONTENT;
    public int height = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * Set from the orientation at construction time and not updated on rotation.
     */
    public boolean portrait = true;

    public DialogBuilder(final Context context) {
        super(context);
        this.context = context;
        portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // requestWindowFeature must come before any content is set, which is why it runs here,
        // before inflateLayout can be called.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        this.getWindow().setBackgroundDrawable(drawable);
        this.setDimAmount(0.2f);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewByName(String viewName) {
        // Returns null before inflateLayout or for a name that is not in the inflated layout.
        return (V) findViewById(MResource.getIdByName(getContext(), "id", viewName));
    }

    public DialogBuilder setNonCancelable() {
        setCancelable(false);
        return this;
    }

    public DialogBuilder setDimAmount(float dimAmount) {
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // The live attributes object is edited without setAttributes, so the new value takes
        // effect when the window next applies its params, such as on show.
        params.dimAmount = dimAmount;
        return this;
    }

    public DialogBuilder setGravity(int gravityFlags) {
        this.getWindow().setGravity(gravityFlags);
        return this;
    }

    public DialogBuilder setLayoutParams(final ViewGroup.LayoutParams params) {
        // Only width and height are taken from the given params; any other fields are ignored.
        this.getWindow().setLayout(params.width, params.height);
        return this;
    }

    public DialogBuilder setOnDismissCallback(final OnDismissCallback callback) {
        // Replaces any earlier dismiss listener, so only the last OnDismissCallback is kept.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onDismiss();
            }
        });
        return this;
    }

    public DialogBuilder setOnClickCallback(String viewName, OnViewClickCallback callback) {
        // The view must already exist, so inflateLayout has to come earlier in the chain.
        findViewByName(viewName).setOnClickListener(new ButtonClickListener(this, callback));
        return this;
    }

    public DialogBuilder setText(String key, CharSequence value) {
        TextView textView = findViewByName(key);
        textView.setText(value);
        return this;
    }

    public DialogBuilder setImageUrl(String key, String url) {
        ImageView imageView = findViewByName(key);
        ImageLoader.loadImage(url, imageView, 0);
        return this;
    }

    public DialogBuilder setVisible(String key, boolean visible) {
        View view = findViewByName(key);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public void showToast(CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public DialogBuilder inflateLayout(String layoutName) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the new FrameLayout, so contentView is that
        // wrapper and not the layout's own root; the wrapper keeps the layout's XML size params in
        // effect.
        contentView = inflater.inflate(MResource.getLayoutId(context, layoutName), new FrameLayout(context), true);
        // Calling inflateLayout again replaces the previous content.
        this.getWindow().setContentView(contentView);
        return this;
    }
}
