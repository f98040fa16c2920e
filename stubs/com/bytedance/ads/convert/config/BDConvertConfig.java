/*
 * Stand-in for the conversion tracker's settings (an ad service): holds the lifecycle callback.
 */
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;

public class BDConvertConfig {

    private BDConvertLifecycleCallback lifecycleCallback;

    public void setLifecycleCallback(BDConvertLifecycleCallback callback) {
        this.lifecycleCallback = callback;
    }

    public BDConvertLifecycleCallback getLifecycleCallback() {
        return lifecycleCallback;
    }
}
