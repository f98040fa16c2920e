/*
 * Writes debug messages under one fixed tag, only when UConstants.DEBUG is on, choosing the Log
 * method from the constant LEVEL.
 */
package com.selrelor.sdk.util;

import android.util.Log;

public class Logger {

	public static void msg(String msg) {
		if (UConstants.DEBUG) {
			// With LEVEL equal to E (4), every earlier comparison fails, so messages go out only
			// through the last branch, Log.e.
			if (LEVEL <= V)
				Log.e(TAG, msg);
			else if (LEVEL <= D)
				Log.d(TAG, msg);
			else if (LEVEL <= I)
				Log.i(TAG, msg);
			else if (LEVEL <= W)
				Log.w(TAG, msg);
			else if (LEVEL <= E)
				Log.e(TAG, msg);
		}
	}

	private static final String TAG = "game_sdk";

	private static final int V = 0;
	private static final int D = 1;
	private static final int I = 2;
	private static final int W = 3;
	private static final int E = 4;
	private static final int LEVEL = E;

}
