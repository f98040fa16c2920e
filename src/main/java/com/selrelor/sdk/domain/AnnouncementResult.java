/*
 * Read-only holder for an announcement reply: a code plus one DataBean with name, content,
 * picture, link and float icon as text. Nothing here sets the fields, so each getter returns null,
 * or 0 for the ints, until a parser fills them.
 */
package com.selrelor.sdk.domain;

/**
 * Announcement shown after login and on the float icon.
 */
public class AnnouncementResult {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        private String name;
        private String content;
        private String pic;
        private String url;
        private String floaticon;

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getFloaticon() {
            return floaticon;
        }
    }
}
