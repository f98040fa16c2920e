/*
 * Base for each panel window. The constructor inflates the subclass layout, sizes a title-less
 * transparent dialog, runs initViews, shows the dialog and pushes itself on the window stack; a
 * subclass supplies only the layout name and its view setup. A cancel, such as the back key, goes
 * through close like the subclasses' own close buttons.
 */
package com.selrelor.sdk.window;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelor.sdk.util.DensityUtils;
import com.selrelor.sdk.util.MResource;
import com.selrelor.sdk.util.UConstants;

/**
 * A floating-panel window: a dialog that shows getLayoutName(), is pushed on the UConstants window
 * stack when it opens and popped when it closes.
 */
public abstract class SdkWindow {

	public interface ActionCallback {
		void onAction();
	}

	public final Context context;
	public final View rootView;
	private final Dialog dialog;
	private final int windowWidth;
	private ActionCallback actionCallback;
	private long lastClickTime = 0;

	public SdkWindow(Context context) {
		this.context = context;
		// getLayoutName and initViews are called from here, before the subclass constructor body
		// runs. Subclass fields that have initializers are not yet set at that point, and their
		// initializers would later overwrite anything initViews stores in them.
		rootView = LayoutInflater.from(context).inflate(MResource.getLayoutId(context, getLayoutName()), null);
		// Capped at 400 dp: a 720 px screen at density 2 gives min(720, 800), so 720 px.
		windowWidth = Math.min(DensityUtils.getScreenWidth(context), DensityUtils.dp2px(context, 400));
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(rootView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(windowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				close();
			}
		});
		initViews();
		dialog.show();
		// Pushed after show, so a window whose initViews throws never reaches the stack.
		UConstants.addWindow(this);
	}

	public abstract String getLayoutName();

	public abstract void initViews();

	@SuppressWarnings("unchecked")
	public <V extends View> V findViewByName(String name) {
		// Because the cast is unchecked, a wrong target type only fails as a ClassCastException
		// where the result is assigned. findViewById gives null when no view under the root has
		// that id.
		return (V) rootView.findViewById(MResource.getViewId(context, name));
	}

	public void setClickListeners(View.OnClickListener listener, String... names) {
		for (String name : names) {
			findViewByName(name).setOnClickListener(listener);
		}
	}

	public void setVisible(String name, boolean visible) {
		findViewByName(name).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setText(String name, String text) {
		((TextView) findViewByName(name)).setText(text);
	}

	public void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * True for a tap within a second of the last accepted one.
	 */
	public boolean isFastClick() {
		long now = System.currentTimeMillis();
		// lastClickTime starts at 0, so the first tap passes. A tap 500 ms after an accepted one
		// counts as fast, one 1000 ms after does not, and rejected taps do not move the mark.
		if (now - lastClickTime < 1000) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		}
	}

	public int getWindowWidth() {
		return windowWidth;
	}

	public SdkWindow setActionCallback(ActionCallback callback) {
		this.actionCallback = callback;
		return this;
	}

	/**
	 * Closes this window and takes it off the window stack.
	 */
	public void close() {
		// Pops the stack before dismissing; calling dismissWindow alone would leave both the stack
		// and the action callback untouched.
		UConstants.removeWindow();
		closeWindow();
	}

	/**
	 * Dismisses the window and tells its action callback.
	 */
	public void closeWindow() {
		dismissWindow();
		if (actionCallback != null) {
			actionCallback.onAction();
		}
	}

	public void dismissWindow() {
		dialog.dismiss();
	}
}
