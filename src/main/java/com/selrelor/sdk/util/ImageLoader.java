/*
 * Static helpers the SDK's screens call directly. Stored strings pass straight through to
 * PrefsStore. Pictures are decoded from base64, or fetched on the TaskExecutor pool and set back
 * on the main thread. Device facts are gathered into a DeviceMsg, and box, browser and WebActivity
 * pages are started as new tasks. No state is kept here; each call works only from its arguments
 * and the shared PrefsStore and TaskExecutor.
 */
package com.selrelor.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.selrelor.sdk.WancmsSDKManager;
import com.selrelor.sdk.domain.DeviceMsg;
import com.selrelor.sdk.ui.WebActivity;

import java.io.InputStream;
import java.net.URL;

/**
 * Images, stored values, device facts and the pages the SDK opens.
 */
public class ImageLoader {

	public static String getString(Context context, String key) {
		return PrefsStore.getString(context, key);
	}

	public static void putString(Context context, String key, String value) {
		PrefsStore.putString(context, key, value);
	}

	/**
	 * Decodes a base64 picture, with or without a "data:image/...;base64," prefix.
	 */
	public static Bitmap base64ToBitmap(String encodePic) {
		// indexOf returns -1 when there is no comma, so the +1 gives 0 and the whole text is
		// decoded; with "data:image/png;base64,AAA" only "AAA" is decoded.
		String data = encodePic.substring(encodePic.indexOf(',') + 1);
		byte[] bytes = Base64.decode(data, Base64.DEFAULT);
		// decodeByteArray returns null when the bytes are not a picture Android can read.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public static void loadImage(String url, ImageView imageView) {
		loadImage(url, imageView, 0);
	}

	/**
	 * Fetches the picture in the background and sets it on the main thread; type 1 keeps the
	 * view's current picture when the url is empty or the fetch fails, other types clear it.
	 */
	public static void loadImage(final String url, final ImageView imageView, final int type) {
		if (imageView == null) {
			return;
		}
		// A url that does not start with "http" is never fetched; "https" passes this prefix check
		// too.
		if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
			if (type != 1) {
				imageView.setImageDrawable(null);
			}
			return;
		}
		// The fetch runs on the shared pool because Android does not allow network access on the
		// main thread. The view is only touched again from the main looper below.
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				// try-with-resources closes the stream. Any failure, including a malformed url, is
				// logged and leaves bitmap null.
				try (InputStream in = new URL(url).openStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					Logger.msg("load image failed: " + e.getLocalizedMessage());
				}
				final Bitmap result = bitmap;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							imageView.setImageBitmap(result);
						} else if (type != 1) {
							imageView.setImageDrawable(null);
						}
					}
				});
			}
		});
	}

	public static DeviceMsg getDeviceInfo(Context context) {
		DeviceMsg msg = new DeviceMsg();
		// ANDROID_ID can be null; it is stored as an empty string so the field is never null.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		msg.imeil = androidId == null ? "" : androidId;
		msg.deviceinfo = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width and height in pixels, for example "1080*2340", not a density value.
		msg.dpi = metrics.widthPixels + "*" + metrics.heightPixels;
		msg.devicename = Build.MODEL;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The service or the active network may be missing; either case gives an empty string.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		msg.net_type = info == null ? "" : info.getTypeName();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		msg.ProvidersName = tm == null ? "" : tm.getNetworkOperatorName();
		return msg;
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		// getPackageInfo throws NameNotFoundException for a package that is not installed, which
		// gives the false result.
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the box app at the given page when it is installed, else the invite page in a
	 * browser.
	 */
	public static void openBox(Context context, int page) {
		// A package can be installed yet have no launch intent; in that case the invite page opens
		// instead.
		Intent intent = isAppInstalled(context, UConstants.BOX_PACKAGE_NAME)
				? context.getPackageManager().getLaunchIntentForPackage(UConstants.BOX_PACKAGE_NAME)
				: null;
		if (intent != null) {
			intent.putExtra("page", page);
		} else {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UConstants.URL_INVITE));
		}
		// NEW_TASK is required when the context passed in is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void openWebPage(Context context, String title, String url) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Brings the float window back over the restarted Activity.
	 */
	public static void onActivityRestart(Activity activity) {
		WancmsSDKManager.getInstance().showFloatView();
	}
}
