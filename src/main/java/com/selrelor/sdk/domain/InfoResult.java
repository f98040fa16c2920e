package com.selrelor.sdk.domain;

/**
 * Customer-service info: f is the login logo, g the window logo.
 */
public class InfoResult {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String f;
        private String g;

        public String getF() {
            return f;
        }

        public String getG() {
            return g;
        }
    }
}
