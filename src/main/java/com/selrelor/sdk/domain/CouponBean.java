/*
 * Models one coupon, parsed by Gson, so one bean serves responses that name the time and name
 * fields differently. Fields map by their own names, except time and name, which also accept
 * av_time and coupon_name. Money values such as coupon_money and pay_money stay strings, while ids
 * and counts are ints that are 0 when their keys are absent.
 */
package com.selrelor.sdk.domain;

import com.google.gson.annotations.SerializedName;

public class CouponBean {

    /**
     * Gson fills this from either time or av_time; if one object carries both, the value parsed
     * last is kept.
     */
    @SerializedName(value = "time",alternate = "av_time")
    private String time;
    private int id;
    /**
     * Also accepts coupon_name, so both response shapes fill the value getName returns.
     */
    @SerializedName(value = "name",alternate = "coupon_name")
    private String name;
    private int av;
    private String agent;
    private String gamename;
    private int gid;
    /**
     * Kept as a string, so any arithmetic on the amount needs parsing where it is used.
     */
    private String coupon_money;
    private String pay_money;
    private String pic1;
    /**
     * remain_number and total_number hold counts and stay 0 when missing from the response.
     */
    private int  remain_number;
    private int  total_number;
    private String start_time;
    private String end_time;
    private int cid;

    public String getAgent() {
        return agent;
    }

    public int getAv() {
        return av;
    }

    public int getCid() {
        return cid;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGamename() {
        return gamename;
    }

    public int getGid() {
        return gid;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getPic1() {
        return pic1;
    }

    public int getRemain_number() {
        return remain_number;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTime() {
        return time;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAv(int av) {
        this.av = av;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setRemain_number(int remain_number) {
        this.remain_number = remain_number;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * The parameter is named av_time, but it sets the time field, the same field that either JSON
     * key fills.
     */
    public void setTime(String av_time) {
        this.time = av_time;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }
}
