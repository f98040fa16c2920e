package com.selrelor.sdk.domain;

/**
 * Generic reply: z is the code (1 success), b the message, c and d carry the call's data.
 */
public class Result {

    private int z;
    private String b;
    private String c;
    private String d;

    public int getZ() {
        return z;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }
}
