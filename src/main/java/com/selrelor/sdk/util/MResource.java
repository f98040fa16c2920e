/*
 * Looks up app resources by type and name at runtime through Resources.getIdentifier in the host
 * package; the typed getters all go through getIdByName.
 */
package com.selrelor.sdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class MResource {

	public static int getLayoutId(Context context, String layoutName) {
		return getIdByName(context, "layout", layoutName);
	}

	public static int getAnim(Context context, String animName) {
		return getIdByName(context, "anim", animName);
	}

	public static int getViewId(Context context, String idName) {
		return getIdByName(context, "id", idName);
	}

	public static int getStyle(Context context, String styleName) {
		return getIdByName(context, "style", styleName);
	}

	public static int getColor(Context context, String colorName) {
		// If the name is missing, id 0 is passed on and Resources throws NotFoundException; the
		// same holds for getString and getDrawable.
		return context.getResources().getColor(getIdByName(context, "color", colorName));
	}

	public static String getString(Context context, String stringName) {
		return context.getString(getIdByName(context, "string", stringName));
	}

	public static Drawable getDrawable(Context context, String drawableName) {
		return context.getDrawable(getIdByName(context, "drawable", drawableName));
	}

	public static int getIdByName(Context context, String className, String name) {
		String packageName = context.getPackageName();
		// getIdentifier returns 0 when no resource has this name and type.
		int id = context.getResources().getIdentifier(name, className, packageName);
		// A missing resource only prints a stack trace; 0 is still returned, and callers that use
		// it as an id must handle that.
		if (id == 0) {
			try {
				throw new Exception("can not find resources id");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return id;
	}

}
