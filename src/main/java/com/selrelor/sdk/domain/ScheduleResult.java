/*
 * Holds one page of schedule entries: two int paging counters and a list of ListsBean rows, each
 * holding a day, an hour and a server name as strings.
 */
package com.selrelor.sdk.domain;

import java.util.List;

public class ScheduleResult {

    private int total_page;
    private int now_page;
    /**
     * setLists stores the given list reference directly. lists stays null until setLists is
     * called.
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

        /**
         * day and hour are separate strings with no parsing or validation, so combining them into
         * a time is left to the reader.
         */
        private String day;
        private String hour;
        private String servername;

        public String getDay() {
            return day;
        }

        public String getHour() {
            return hour;
        }

        public String getServername() {
            return servername;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setServername(String servername) {
            this.servername = servername;
        }
    }
}
