package com.selrelor.sdk.domain;

/**
 * Customer-service info: f is the login logo, g the window logo.
 */
public class InfoResult {

    private DataBean data;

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
