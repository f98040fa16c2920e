/*
 * Stand-in for the loading program's logger (the host's part, not this SDK's): writes to logcat.
 */
package com.ck.lib.tool;

import android.util.Log;

public class CKLogMgr {

    private static final CKLogMgr INSTANCE = new CKLogMgr();

    public static CKLogMgr getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.i("CKLogMgr", tag + message);
    }

    public void logError(String message) {
        Log.e("CKLogMgr", message);
    }
}
