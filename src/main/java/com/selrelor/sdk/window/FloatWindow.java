/*
 * Keeps one float button over the game. getInstance builds the single instance with the first
 * context it gets, and show inflates and adds the button once. destroy removes the button and
 * forgets the instance, so the next getInstance starts fresh with a new context. Each tap on the
 * icon opens a new RootWindow.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.selrelor.sdk.util.DensityUtils;
import com.selrelor.sdk.util.MResource;
import com.selrelor.sdk.util.UConstants;

/**
 * The float button over the game; a tap opens the floating panel (RootWindow with MainWindow).
 */
public class FloatWindow {

	private static FloatWindow instance;

	private final Context context;
	private final WindowManager windowManager;
	private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	private View floatView;

	private FloatWindow(Context context) {
		this.context = context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		layoutParams.format = PixelFormat.RGBA_8888;
		// Not focusable, so keys and the soft keyboard keep going to the game behind the button.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.START | Gravity.TOP;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// 150 px down from the top edge, since gravity is START|TOP.
		layoutParams.y = 150;
	}

	public static FloatWindow getInstance(Context context) {
		if (instance == null) {
			synchronized (FloatWindow.class) {
				instance = new FloatWindow(context);
			}
		}
		return instance;
	}

	/**
	 * Adds the button on the side where it was last left; nothing shows while the switch in the
	 * panel has turned the float window off.
	 */
	public void show() {
		// floatView stays set while the button is shown, so repeat calls do not add a second
		// button.
		if (floatView != null || !UConstants.SHOW_WINDOW) {
			return;
		}
		floatView = LayoutInflater.from(context).inflate(MResource.getLayoutId(context, "wancms_view_float"), null);
		floatView.findViewById(MResource.getViewId(context, "iv_float")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new RootWindow(context);
			}
		});
		// x 0 pins the button to the left edge; otherwise x is the full screen width, the far
		// right.
		layoutParams.x = UConstants.LEFT_WINDOW ? 0 : DensityUtils.getScreenWidth(context);
		windowManager.addView(floatView, layoutParams);
	}

	public void destroy() {
		if (floatView != null) {
			windowManager.removeView(floatView);
			floatView = null;
		}
		instance = null;
	}
}
