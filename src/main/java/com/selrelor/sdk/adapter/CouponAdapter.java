/*
 * Shows coupons in wancms_item_coupon, filling five text views and marking the background selected
 * according to availability.
 */
package com.selrelor.sdk.adapter;

import com.selrelor.sdk.domain.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseListViewAdapter<CouponBean> {

    /**
     * False for the no-argument constructor, where every coupon's bg is selected; true for the
     * list constructor, where bg is selected only when getAv() returns 1.
     */
    public boolean useAvailability;

    public CouponAdapter() {
        super("wancms_item_coupon");
        useAvailability = false;
    }

    public CouponAdapter(List<CouponBean> data) {
        super(data, "wancms_item_coupon");
        useAvailability = true;
    }

    @Override
    public void bindView(ViewHolder holder, CouponBean item) {
        // The id and value arrays are paired by index, so both must keep the same length and
        // order.
        final String viewIds[] = {"tv_money", "tv_limit", "tv_name", "tv_game", "tv_time"};
        final CharSequence texts[] = {item.getCoupon_money(),"满"+item.getPay_money()+"元可用",item.getName(),"适用于"+item.getGamename(),"有效期："+item.getTime()};
        for (int i=0,l=viewIds.length;i<l;i++){
            holder.setText(viewIds[i], texts[i]);
        }
        holder.findView("bg").setSelected(!useAvailability || item.getAv() == 1);
    }


}
