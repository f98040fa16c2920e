/*
 * Stand-in for the Ocean Engine (Bytedance) conversion tracker, an ad service that is not rebuilt
 * here. It records the init call and tells the lifecycle callback that init succeeded; no network.
 */
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public enum BDConvert {
    INSTANCE;

    public boolean initialized;

    public void init(Context context, BDConvertConfig config, Activity activity) {
        initialized = true;
        if (config.getLifecycleCallback() != null) {
            config.getLifecycleCallback().onInitSuccess();
        }
    }
}
