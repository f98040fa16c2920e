/*
 * Stand-in for the loading program's logger (the host's part, not this SDK's): writes to logcat
 * and keeps the lines.
 */
package com.ck.lib.tool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CKLogMgr {

    private static final CKLogMgr INSTANCE = new CKLogMgr();

    public final List<String> lines = new ArrayList<>();

    public static CKLogMgr getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        lines.add(tag + message);
        Log.i("CKLogMgr", tag + message);
    }

    public void logError(String message) {
        lines.add(message);
        Log.e("CKLogMgr", message);
    }
}
