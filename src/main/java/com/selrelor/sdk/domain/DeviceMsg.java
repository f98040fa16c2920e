package com.selrelor.sdk.domain;

/**
 * Device facts sent with login and register requests.
 */
public class DeviceMsg {

    public String imeil;
    public String deviceinfo;
    public String dpi;
    public String devicename;
    public String net_type;
    public String ProvidersName;
}
