package com.selrelor.sdk.domain;

/**
 * Reply of the simple calls: a is the code (1 success), b the message.
 */
public class BaseResult {

    private int a;
    private String b;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
