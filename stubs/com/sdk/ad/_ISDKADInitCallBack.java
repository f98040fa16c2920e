/*
 * Stand-in for the loading program's init callback type (the host's part, not this SDK's).
 */
package com.sdk.ad;

public interface _ISDKADInitCallBack {

    void onSuc();
}
