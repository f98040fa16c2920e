/*
 * Holds one page of list entries, each with an int term_id and five strings: title, tag, url,
 * picture and time. The outer class carries only total_page, now_page and the row list. Nothing
 * checks that now_page lies between 1 and total_page.
 */
package com.selrelor.sdk.domain;

import java.util.List;

public class StrategyResult {

    private int total_page;
    private int now_page;
    /**
     * The list reference passed to setLists is kept as it is, so the caller and this object share
     * one list.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public void setNow_page(int now_page) {
        this.now_page = now_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public static class ListsBean {

        private int term_id;
        private String post_title;
        private String tag;
        /**
         * url and pic are plain strings with no URL format check, and time is not parsed.
         */
        private String url;
        private String pic;
        private String time;

        public int getTerm_id() {
            return term_id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }

        public String getPic() {
            return pic;
        }

        public String getTime() {
            return time;
        }

        public void setTerm_id(int term_id) {
            this.term_id = term_id;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
