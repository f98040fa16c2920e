/*
 * Holds one page of gift results: the current page, the page count and the list of gift entries.
 * Each entry is a ListsBean carrying counts as ints and text such as code, excerpt, instructions
 * and percentage as strings. ListsBean keeps ID and id as two separate ints with their own
 * getters, so the two never mirror each other.
 */
package com.selrelor.sdk.domain;

import java.util.List;

public class GiftResult {

    /**
     * Together with now_page this shows how far paging has gone; for example, now_page 2 with
     * total_page 3 leaves one more page.
     */
    private int total_page;
    private int now_page;
    /**
     * Stays null until set, so a missing list differs from an empty one.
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

        private int card_num;
        /**
         * Distinct from the lowercase id field below; getID reads this one and getId reads the
         * other.
         */
        private int ID;
        private String code;
        private String excerpt;
        private String name;
        private int remain_num;
        private int part_num;
        /**
         * Stored as a plain int; its values are not interpreted in this class.
         */
        private int getstatus;
        /**
         * Kept as a string, so whatever format it carries is shown unchanged.
         */
        private String percentage;
        private int id;
        private String instructions;

        public int getCard_num() {
            return card_num;
        }

        public String getCode() {
            return code;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public int getGetstatus() {
            return getstatus;
        }

        public int getID() {
            return ID;
        }

        public int getId() {
            return id;
        }

        public String getInstructions() {
            return instructions;
        }

        public String getName() {
            return name;
        }

        public int getPart_num() {
            return part_num;
        }

        public String getPercentage() {
            return percentage;
        }

        public int getRemain_num() {
            return remain_num;
        }

        public void setCard_num(int card_num) {
            this.card_num = card_num;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setExcerpt(String excerpt) {
            this.excerpt = excerpt;
        }

        public void setGetstatus(int getstatus) {
            this.getstatus = getstatus;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPart_num(int part_num) {
            this.part_num = part_num;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public void setRemain_num(int remain_num) {
            this.remain_num = remain_num;
        }
    }
}
