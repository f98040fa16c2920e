package com.selrelor.sdk.domain;

/**
 * Reply of a claim (gift card, task): a is the code (1 success), b the message, c the claimed content.
 */
public class ClaimResult {

    private int a;
    private String b;
    private String c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }
}
