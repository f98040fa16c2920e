/*
 * Holds a payment-method response: code and msg as strings, a discount and other top-level
 * strings, and a list of DataBean entries, each with its own paytype. Each DataBean carries a
 * display name, an icon, amount strings, a discount and a selected flag. setSelected changes that
 * flag, so a list of entries can record which one is chosen.
 */
package com.selrelor.sdk.domain;

import java.util.List;

public class PayWayResult {

    private String flb;
    /**
     * A string here, unlike LoginResult's int code, so compare it as text.
     */
    private String code;
    private String msg;
    private String discount;
    private String djq;
    private String ttb;
    /**
     * Stays null until set, so an absent list differs from an empty one.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDjq() {
        return djq;
    }

    public String getFlb() {
        return flb;
    }

    public String getMsg() {
        return msg;
    }

    public String getTtb() {
        return ttb;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDjq(String djq) {
        this.djq = djq;
    }

    public void setFlb(String flb) {
        this.flb = flb;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTtb(String ttb) {
        this.ttb = ttb;
    }

    public static class DataBean {

        private String paytype;
        private String name;
        /**
         * amount_str and money_str sit beside the raw amount string; this class does not relate
         * them to each other.
         */
        private String amount_str;
        private String money_str;
        private String icon;
        private String amount;
        /**
         * A plain flag set through setSelected; nothing in this class stops several entries from
         * being selected at once.
         */
        private boolean selected;
        private String discount;
        /**
         * Stored as an int while most neighbouring fields are strings; its values are not
         * interpreted here.
         */
        private int qrcode;
        private String yue;

        public String getAmount() {
            return amount;
        }

        public String getAmount_str() {
            return amount_str;
        }

        public String getDiscount() {
            return discount;
        }

        public String getIcon() {
            return icon;
        }

        public String getMoney_str() {
            return money_str;
        }

        public String getName() {
            return name;
        }

        public String getPaytype() {
            return paytype;
        }

        public int getQrcode() {
            return qrcode;
        }

        public String getYue() {
            return yue;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAmount_str(String amount_str) {
            this.amount_str = amount_str;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMoney_str(String money_str) {
            this.money_str = money_str;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setQrcode(int qrcode) {
            this.qrcode = qrcode;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setYue(String yue) {
            this.yue = yue;
        }
    }
}
