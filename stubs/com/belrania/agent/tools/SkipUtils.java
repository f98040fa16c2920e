/*
 * Stand-in for the loading program's result hand-back (the host's part, not this SDK's): it
 * records each answer the SDK gives, in order.
 */
package com.belrania.agent.tools;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class SkipUtils {

    public static final List<String> RESULTS = new ArrayList<>();

    public static void loginSuccess(Activity activity, Intent intent, String userName, String sign, String time) {
        RESULTS.add("login " + userName + " " + sign + " " + time);
    }

    public static void paySuccess(Activity activity, Intent intent) {
        RESULTS.add("pay success");
    }

    public static void payFaild(Activity activity, Intent intent) {
        RESULTS.add("pay fail");
    }

    public static void logoutSuccess(Activity activity, Intent intent) {
        RESULTS.add("logout");
    }
}
