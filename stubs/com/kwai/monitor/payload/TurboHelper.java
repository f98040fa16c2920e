/*
 * Stand-in for the Kuaishou channel reader (part of an ad service): the apk here carries no
 * channel block, so there is no channel.
 */
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {

    public static String getChannel(Context context) {
        return "";
    }
}
