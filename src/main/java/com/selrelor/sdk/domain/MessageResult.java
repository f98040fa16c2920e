/*
 * Holder for one page of messages: a and b are plain int and string fields, and c lists the
 * entries.
 */
package com.selrelor.sdk.domain;

import java.util.List;

/**
 * One page of the user's messages.
 */
public class MessageResult {

    private int a;
    private String b;
    private List<CBean> c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    /**
     * One message entry. addtime stays a string, so any date handling is left to the code that
     * shows it.
     */
    public static class CBean {

        private String title;
        private String content;
        private String addtime;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getUrl() {
            return url;
        }
    }
}
