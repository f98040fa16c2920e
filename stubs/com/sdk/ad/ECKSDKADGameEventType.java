/*
 * Stand-in for the loading program's game event kinds (the host's part, not this SDK's).
 */
package com.sdk.ad;

public enum ECKSDKADGameEventType {
    GE_LOGINGAMESERVERSUC,
    GE_CREATEROLE,
    GE_UPLEVEL,
    GE_PURCHASED,
    GE_LOGOUT
}
