/*
 * Coupon reply that CouponCodeWindow parses from raw text: msg is always toasted, and code 1
 * closes that window.
 */
package com.selrelor.sdk.domain;

import java.util.List;

/**
 * Coupons usable for an order.
 */
public class PayCouponResult {

    private int code;
    private String msg;
    private List<CouponBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CouponBean> getData() {
        return data;
    }
}
