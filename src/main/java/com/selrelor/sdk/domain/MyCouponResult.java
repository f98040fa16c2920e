/*
 * Holds one page of the user's coupons as CouponBean entries, plus now_page and total_page.
 * Coupons using either naming of the time and name keys fill the same list.
 */
package com.selrelor.sdk.domain;

import java.util.List;

public class MyCouponResult {

    private int total_page;
    private int now_page;
    private List<CouponBean> lists;

    public List<CouponBean> getLists() {
        return lists;
    }

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setLists(List<CouponBean> lists) {
        this.lists = lists;
    }

    public void setNow_page(int now_page) {
        this.now_page = now_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

}
