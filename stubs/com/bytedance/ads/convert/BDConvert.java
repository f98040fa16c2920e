/*
 * Stand-in for the Ocean Engine (Bytedance) conversion tracker, an ad service that is not rebuilt
 * here. It tells the lifecycle callback that init succeeded; no network.
 */
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public enum BDConvert {
    INSTANCE;

    public void init(Context context, BDConvertConfig config, Activity activity) {
        if (config.getLifecycleCallback() != null) {
            config.getLifecycleCallback().onInitSuccess();
        }
    }
}
