/*
 * Holder for the sub-account reply. AccountWindow hands data to its list adapter whatever the code
 * is, so code and msg are never read on that path.
 */
package com.selrelor.sdk.domain;

import java.util.List;

/**
 * Sub-accounts of the user for this game.
 */
public class SupListResult {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One sub-account row; login_time and sign are kept as plain strings.
     */
    public static class DataBean {

        private String username;
        private String nickname;
        private String login_time;
        private String sign;

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLogin_time() {
            return login_time;
        }

        public String getSign() {
            return sign;
        }
    }
}
