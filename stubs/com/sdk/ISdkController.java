/*
 * Stand-in for the loading program's SDK controller type (the host's part, not this SDK's).
 */
package com.sdk;

public interface ISdkController {

    void updateUserInfo(SdkUserInfo userInfo);
}
