/*
 * Shows gifts in wancms_item_gift, switching which views appear and the button text by
 * getGetstatus().
 */
package com.selrelor.sdk.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.selrelor.sdk.domain.GiftResult;
import com.selrelor.sdk.util.MResource;

public class GiftAdapter extends BaseListViewAdapter<GiftResult.ListsBean> {

    public GiftAdapter() {
        super("wancms_item_gift");
    }

    @Override
    public void bindView(ViewHolder holder, GiftResult.ListsBean item) {
        SpannableString code = new SpannableString("礼包码：" + item.getCode());
        // The colour span starts at index 4, right after the four-character prefix 礼包码：, so only
        // the code is coloured; getView has already set context.
        code.setSpan(new ForegroundColorSpan(MResource.getColor(context, "wancmsPrimary")), 4, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With getGetstatus() 1 the code shows, the tip hides and the button reads 复制. Any other
        // value hides the code, shows the claim count and remaining percentage, and the button
        // reads 领取.
        holder.setText("tv_name", item.getName())
                .setText("tv_desc", item.getExcerpt())
                .setText("tv_code", code)
                .setGone("tv_code", item.getGetstatus() != 1)
                .setText("tv_tip", "已有" + item.getPart_num() + "人领取\t剩余" + item.getPercentage() + "%")
                .setGone("tv_tip", item.getGetstatus() == 1)
                .setText("btn", item.getGetstatus() == 1 ? "复制" : "领取");
    }

}
