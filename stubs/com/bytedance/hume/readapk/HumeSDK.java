/*
 * Stand-in for the Bytedance channel reader (part of an ad service): the apk here carries no
 * channel block, so there is no channel.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return "";
    }
}
