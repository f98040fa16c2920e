package com.selrelor.sdk.domain;

/**
 * Reply of an order: data is an alipay_sdk order, a data:image QR code or a pay page URL.
 */
public class WxPayResult {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
