/*
 * Stand-in for the loading program's access activity (the host's part, not this SDK's): its
 * controller keeps the user info the SDK hands it.
 */
package com.cyssdkaccess.activity;

import com.sdk.ISdkController;
import com.sdk.SdkUserInfo;

import java.util.ArrayList;
import java.util.List;

public class CysSDKAccessActivity {

    private static final CysSDKAccessActivity INSTANCE = new CysSDKAccessActivity();

    public final List<SdkUserInfo> updates = new ArrayList<>();

    private final ISdkController controller = new ISdkController() {
        @Override
        public void updateUserInfo(SdkUserInfo userInfo) {
            updates.add(userInfo);
        }
    };

    public static CysSDKAccessActivity getInstance() {
        return INSTANCE;
    }

    public ISdkController getSdkController() {
        return controller;
    }
}
