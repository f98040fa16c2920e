/*
 * Holder for a price reply that has only a data part. Both amount and amount_str are kept as
 * strings, so no number parsing happens here.
 */
package com.selrelor.sdk.domain;

/**
 * Price of an order after a coupon.
 */
public class CalculateResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String amount;
        private String amount_str;

        public String getAmount() {
            return amount;
        }

        public String getAmount_str() {
            return amount_str;
        }
    }
}
