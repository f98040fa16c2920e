/*
 * Lists payment methods in wancms_item_pay and tracks the chosen one through each item's selected
 * flag.
 */
package com.selrelor.sdk.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selrelor.sdk.domain.PayWayResult;
import com.selrelor.sdk.util.ImageLoader;

public class PayWayAdapter extends BaseListViewAdapter<PayWayResult.DataBean> {

    public PayWayAdapter() {
        super("wancms_item_pay");
    }

    @Override
    public void bindView(ViewHolder holder, PayWayResult.DataBean item) {
        ImageLoader.loadImage(item.getIcon(), ((ImageView) holder.findView("iv_icon")), 0);
        // The balance text is blank when getYue() is empty, and iv's selected state mirrors the
        // item's flag.
        holder.setText("tv_name", item.getName())
                .setText("tv_balance", TextUtils.isEmpty(item.getYue()) ? "" : "（余额：" + item.getYue() + "）")
                .setSelectedState("iv", item.isSelected());
    }

    /**
     * Clears the flag at getSelectedIndex(), which is 0 when nothing is selected, then sets it at
     * position. Example: with B selected among A, B, C, selectItem(2) leaves only C selected.
     */
    public void selectItem(int position) {
        getItems().get(getSelectedIndex()).setSelected(false);
        getItems().get(position).setSelected(true);
        notifyDataSetChanged();
    }

    public PayWayResult.DataBean getSelectedItem() {
        return getItems() == null || getItems().isEmpty() ? null : getItem(getSelectedIndex());
    }

    /**
     * Returns the first selected index, or 0 when none is selected; on an empty list
     * getSelectedItem returns null instead of reading it.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

}
