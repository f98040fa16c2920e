/*
 * Keeps one draggable floating icon in its own window over the host screen, added hidden when the
 * instance is built. The touch listener drags the window with the finger and, on release, snaps it
 * half off the nearer side edge, recording that side in UConstants.LEFT_WINDOW. Tapping the icon
 * fetches an announcement; if one qualifies, the icon hides while a dialog shows it and comes back
 * through show when the dialog closes. destroy removes the window and clears the shared instance
 * so the next getInstance builds a new one.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selrelor.sdk.domain.AnnouncementResult;
import com.selrelor.sdk.ui.DialogBuilder;
import com.selrelor.sdk.util.DensityUtils;
import com.selrelor.sdk.util.ImageLoader;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.MResource;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.UConstants;

/**
 *  漂浮LOGO管理类(单利).
 * 
 */
public class FloatingIcon {

	/** The layout params. */
	private WindowManager.LayoutParams layoutParams;
	
	/** The window manager. */
	private WindowManager windowManager;
	
	/** The float view. */
	private View floatView;
	
	/** The Constant instance. */
	private static FloatingIcon instance;
	
	/** The context. */
	private final Context context;
	
	/** The screen width. */
	private int screenWidth;
	
	/** The screen height. */
	private int screenHeight;

	/**
	 * Instantiates a new floating icon.
	 *
	 * @param context the context
	 */
	private FloatingIcon(Context context) {
		this.context = context;
		initFloatView();
	}

	/**
	 * Gets the instance.
	 *
	 * @param context the context
	 * @return single instance of FloatingIcon
	 */
	public static FloatingIcon getInstance(Context context) {
		// The icon is built on the first call or after destroy; later calls return the existing
		// instance and ignore the context passed in, so the first context stays in use.
		if (instance == null) {
			synchronized (FloatingIcon.class) {
				instance = new FloatingIcon(context);
			}
		}
		return instance;
	}

	/**
	 * Find view.
	 *
	 * @param <V> the value type
	 * @param idString the id string
	 * @return the v
	 */
	@SuppressWarnings("unchecked")
	private <V extends View> V findView(String idString) {
		return (V) floatView.findViewById(MResource.getIdByName(context, "id",
				idString));
	}

	/**
	 * Hide.
	 */
	public void hide() {
		if (floatView != null)
			floatView.setVisibility(View.GONE);
	}

	View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The side is picked from the finger's raw x against the screen midpoint: on a 1080 px
			// screen a release at x 300 counts as left and one at 800 as right.
			boolean left = false;
			if (event.getRawX() < screenWidth / 2) {
				left = true;
			}
			switch (event.getAction()) {
			// Other actions, including the first press, change nothing and skip the window update.
			default:
				return false;

			case MotionEvent.ACTION_MOVE:
				v.setAlpha(1.0f);
				// This centres the icon on the finger; the measured sizes exist before layout
				// because bindEvents measured the view.
				layoutParams.x = (int) event.getRawX() - v.getMeasuredWidth()
						/ 2;
				layoutParams.y = (int) event.getRawY() - v.getMeasuredHeight()
						/ 2;
				break;

			case MotionEvent.ACTION_UP:
				v.setAlpha(0.5f);
				UConstants.LEFT_WINDOW = left;
				// The icon snaps half past the chosen edge. With a 100 px icon on a 1080 px
				// screen, x becomes -50 on the left or 1030 on the right.
				layoutParams.x = left ? -v.getWidth() / 2 : screenWidth
						- v.getWidth() / 2;
				// y is clamped to the range 0 to screenHeight minus the icon height so the icon
				// stays on screen vertically.
				if (layoutParams.y < 0) {
					layoutParams.y = 0;
					break;
				}
				layoutParams.y = Math.min(screenHeight - v.getMeasuredHeight(),
						layoutParams.y);
				break;
			}
			windowManager.updateViewLayout(floatView, layoutParams);
			// Returning false leaves the event to the view's own handling, so taps still reach the
			// click listener.
			return false;
		}
	};

	/**
	 * Inits the float view.
	 */
	private void initFloatView() {
		Logger.msg("初始化悬浮窗");
		screenWidth = DensityUtils.getScreenWidth(context);
		screenHeight = DensityUtils.getScreenHeight(context);
		layoutParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		layoutParams.format = PixelFormat.RGBA_8888;
		// Not focusable, so key input keeps going to the host window; no layout limits, so the
		// snapped icon may sit partly off screen.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		layoutParams.gravity = Gravity.START | Gravity.TOP;
		layoutParams.x = 0;
		layoutParams.y = 150;

		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		floatView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				MResource.getLayoutId(context, "wancms_view_float"), null);
		// The view starts hidden and appears only when show finds SHOW_NOTICE set.
		floatView.setVisibility(View.GONE);
		windowManager.addView(floatView, layoutParams);

		bindEvents();
	}

	/**
	 * Bind events.
	 */
	private void bindEvents() {
		ImageView float_iv = findView("iv_float");
		floatView.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		ImageLoader.loadImage(UConstants.SHOW_NOTICE, float_iv, 0);
		float_iv.setOnTouchListener(touchListener);
		// Consuming the long press stops a held press from also firing the announcement click.
		float_iv.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		float_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAnnouncement();
			}
		});
	}

	/**
	 * Destroy.
	 */
	public void destroy() {
		// With floatView null afterwards, hide and show do nothing on this object.
		windowManager.removeView(floatView);
		floatView = null;
		instance = null;
	}

	/**
	 * Show announcement.
	 */
	private void showAnnouncement() {
		SdkApi.getInstance().getAnnouncements(new ResultCallback<AnnouncementResult>() {

			@Override
			public void onSuccess(final AnnouncementResult result) {
				// An announcement qualifies only with code 1, data present, status 1 and either
				// text or a picture. Otherwise nothing is shown and the icon keeps its state.
				if (result.getCode() == 1 && result.getData() != null
						&& result.getData().getStatus() == 1
						&& (!TextUtils.isEmpty(result.getData().getContent())
								|| !TextUtils
										.isEmpty(result.getData().getPic()))) {
					// The icon stays hidden while the dialog is up; the dismiss callback restores
					// it through show.
					hide();
					new DialogBuilder(context)
							.inflateLayout("wancms_dialog_announcement")
							.setText("tv_go", "点击领取礼包")
							.setImageUrl(
									"iv",
									result.getData().getPic()
											)
							.setVisible(
									"iv",
									!TextUtils.isEmpty(result.getData()
											.getPic()))
							.setVisible(
									"tv_go",
									!TextUtils.isEmpty(result.getData()
											.getUrl()))
							.setText("tv_title", result.getData().getName())
							.setText("tv", result.getData().getContent())
							.setOnClickCallback("tv_go",
									new DialogBuilder.OnViewClickCallback() {

										@Override
										public void onViewClick(DialogBuilder builder,
												View v) {
											Intent intent = new Intent(
													Intent.ACTION_VIEW);
											intent.setData(Uri
													.parse(result.getData()
															.getUrl()));
											context.startActivity(intent);
										}
									})
							.setOnClickCallback("tv_exit", new DialogBuilder.OnViewClickCallback(){

								@Override
								public void onViewClick(DialogBuilder builder,
										View v) {
									builder.dismiss();
									
								}
								
							})
							.setOnDismissCallback(
									new DialogBuilder.OnDismissCallback() {

										@Override
										public void onDismiss() {
											show();
										}
									}).show();
				}
			}

			@Override
			public void onFailure(Exception e) {
				// On failure the error is only logged and the icon is left as it was.
				Logger.msg("显示公告失败：" + e.getLocalizedMessage());
			}
		});
	}

	/**
	 * Show.
	 */
	public void show() {
		// The same SHOW_NOTICE value is loaded as the icon image in bindEvents.
		if (floatView != null
				&& !TextUtils.isEmpty(UConstants.SHOW_NOTICE)) {
			floatView.setVisibility(View.VISIBLE);
		}
	}
}
