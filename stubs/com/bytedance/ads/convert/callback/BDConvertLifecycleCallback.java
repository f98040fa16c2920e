/*
 * Stand-in for the conversion tracker's callback type (an ad service), with the methods the SDK
 * overrides.
 */
package com.bytedance.ads.convert.callback;

public interface BDConvertLifecycleCallback {

    void onEventSendFailure(String tag, int code, String msg, Throwable t);

    void onEventSendSuccess(String tag, String msg);

    void onInitFailure(int code, Throwable t);

    void onInitSuccess();

    void onOtherError(int code, Throwable t);
}
