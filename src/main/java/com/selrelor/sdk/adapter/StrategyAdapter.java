/*
 * Shows strategy entries in one of two layouts, the second also loading a picture per row.
 */
package com.selrelor.sdk.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selrelor.sdk.domain.StrategyResult;
import com.selrelor.sdk.util.ImageLoader;

import java.util.List;

public class StrategyAdapter extends BaseListViewAdapter<StrategyResult.ListsBean> {

    public boolean withImage;

    /**
     * The list constructor always uses the text-only layout and never loads images.
     */
    public StrategyAdapter(List<StrategyResult.ListsBean> data) {
        super(data, "wancms_item_strategy");
        this.withImage = false;
    }

    /**
     * true picks wancms_item_strategy2 and turns on the picture handling in bindView.
     */
    public StrategyAdapter(boolean withImage) {
        super(withImage ? "wancms_item_strategy2" : "wancms_item_strategy");
        this.withImage = withImage;
    }

    @Override
    public void bindView(ViewHolder holder, StrategyResult.ListsBean item) {
        holder.setText("tv_tag", item.getTag())
                .setText("tv_title", item.getPost_title());
        if (withImage) {
            // setGone hides iv when getPic() is empty; loadImage still runs with that empty
            // value.
            holder.setGone("iv", TextUtils.isEmpty(item.getPic()));
            ImageLoader.loadImage(item.getPic(),(ImageView) holder.findView("iv"), 2);
        }
    }
}
