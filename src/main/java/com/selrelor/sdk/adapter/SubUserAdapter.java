/*
 * Shows sub-accounts as list rows labelled with their nicknames. Variant 1 picks a second row
 * layout and appends a current-login mark to the account whose username equals
 * UConstants.SUB_USERNAME.
 */
package com.selrelor.sdk.adapter;

import com.selrelor.sdk.domain.SupListResult;
import com.selrelor.sdk.util.UConstants;

/**
 * 子账号适配器
 */
public class SubUserAdapter extends BaseListViewAdapter<SupListResult.DataBean> {
    public int variant = 0;

    public SubUserAdapter() {
        super("wancms_item_sub_username");
    }

    public SubUserAdapter(int variant) {
        // Only variant 1 selects wancms_item_sub_username2; any other value falls back to the
        // default layout, though the value is still stored.
        super(variant == 1 ? "wancms_item_sub_username2" : "wancms_item_sub_username");
        this.variant = variant;
    }

    @Override
    public void bindView(ViewHolder holder, SupListResult.DataBean item) {
        holder.setText("tv",item.getNickname());
        if(variant ==1 ){
            // Overwrites the plain nickname set just above; for example, nickname Bob with the
            // matching username shows Bob(当前登录).
            holder.setText("tv",item.getNickname() + (item.getUsername().equals(UConstants.SUB_USERNAME)?"(当前登录)": ""));
        }
    }
}
