/*
 * Abstract base for screens built from a layout found by name at runtime. The constructor asks the
 * subclass for getLayoutName, inflates that layout, and every helper then resolves child views by
 * string name through MResource against that root. getLayoutName runs inside this superclass
 * constructor, so it must not depend on subclass fields, which are not yet assigned at that point.
 */
package com.selrelor.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.MResource;

public abstract class BaseView {

    public Activity activity;
    public View rootView;
    public LayoutInflater inflater;

    public BaseView(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root's own layout_* attributes from XML are not applied until a
        // subclass adds rootView to a container.
        rootView = inflater.inflate(MResource.getLayoutId(activity, getLayoutName()), null);
    }

    public abstract String getLayoutName();

    public View getRootView() {
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewByName(String viewName) {
        // A name that is not in this tree gives null, and the unchecked cast means a wrong V only
        // shows up as a ClassCastException at the caller's assignment.
        return (V) rootView.findViewById(MResource.getViewId(rootView.getContext(), viewName));
    }

    public void setClickListeners(View.OnClickListener listener, String... viewNames) {
        // Each name must exist in the layout, or the loop throws partway with the earlier views
        // already wired.
        for (String name : viewNames) {
            findViewByName(name).setOnClickListener(listener);
        }
    }

    public void showToast(CharSequence text) {
        Toast.makeText(activity, text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }

    public void setText(String key, String value) {
        TextView textView = findViewByName(key);
        textView.setText(value);
    }

    public void setGone(String key, boolean gone) {
        View view = findViewByName(key);
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public long lastClickTime = 0;

    /**
     * Only a false result updates lastClickTime, so clicks at t, t+1500 and t+2100 ms give false,
     * true, false, because each gap is measured from the last accepted click at t.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        Logger.msg("currentTime: " + currentTime + "\tlastClickTime: " + lastClickTime);
        if ((currentTime - lastClickTime) < 2000) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from rootView, so this only has an effect once rootView is attached
            // to a window.
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

}
