package com.selrelor.tools.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the application's manifest meta-data.
 */
public class ChannelManager {

	private static Bundle metaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? new Bundle() : info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}

	/**
	 * The values under the given names, in order; a missing name gives null.
	 */
	public static List<String> getMetaData(Context context, String... names) {
		Bundle bundle = metaData(context);
		List<String> values = new ArrayList<>();
		for (String name : names) {
			Object value = bundle.get(name);
			values.add(value == null ? null : String.valueOf(value));
		}
		return values;
	}

	/**
	 * The channel named by the "WANCMS_CHANNEL" meta-data, or defaultChannel when there is none.
	 */
	public static String getInfo(Context context, String defaultChannel) {
		Object channel = metaData(context).get("WANCMS_CHANNEL");
		return channel == null ? defaultChannel : String.valueOf(channel);
	}
}
