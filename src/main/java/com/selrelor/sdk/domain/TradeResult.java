/*
 * Holds one page of listing rows: total_page, now_page and a list of ListsBean. Each row has an
 * int id, an int devicetype, and six strings for time, game name, server, title, prices and the
 * first picture. All values are stored exactly as set.
 */
package com.selrelor.sdk.domain;

import java.util.List;

public class TradeResult {

    private int total_page;
    private int now_page;
    /**
     * lists is null until setLists runs, and the getter returns the stored reference, not a copy.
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

        private int id;
        private String time;
        private String gamename;
        private String server;
        private String title;
        /**
         * prices is a string, so no arithmetic or currency handling happens here. A caller that
         * sums or sorts prices must parse it first.
         */
        private String prices;
        private String pic1;
        /**
         * devicetype is an int with no range check, and this class gives its values no meaning.
         */
        private int devicetype;

        public int getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getGamename() {
            return gamename;
        }

        public String getServer() {
            return server;
        }

        public String getTitle() {
            return title;
        }

        public String getPrices() {
            return prices;
        }

        public String getPic1() {
            return pic1;
        }

        public int getDevicetype() {
            return devicetype;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public void setDevicetype(int devicetype) {
            this.devicetype = devicetype;
        }
    }
}
