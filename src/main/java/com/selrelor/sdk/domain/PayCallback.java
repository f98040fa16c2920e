/*
 * Result of a payment: a numeric code, a message and the amount as a string, all public fields set
 * by the constructor.
 */
package com.selrelor.sdk.domain;

public class PayCallback {
    public int code;
    public String msg;
    public String amount;
    public PayCallback(int code, String msg, String amount) {
        this.code = code;
        this.msg = msg;
        this.amount = amount;
    }
}
