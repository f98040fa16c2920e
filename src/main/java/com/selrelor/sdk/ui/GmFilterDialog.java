/*
 * Shows a searchable list of items and hands the tapped one to GmItemSelectListener before
 * closing. The list passed to the constructor is kept as the source for every search. The search
 * action replaces the adapter's items with the entries whose name contains the query, and an empty
 * query puts the full list back. The back icon just closes the dialog.
 */
package com.selrelor.sdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.selrelor.sdk.adapter.BaseListViewAdapter;
import com.selrelor.sdk.domain.GMItemResult;

import java.util.ArrayList;
import java.util.List;

public class GmFilterDialog extends DialogBuilder {

    public interface GmItemSelectListener {
        void onSelect(GMItemResult.CBean.Item item);
    }

    /**
     * Each row shows the item's name in tv and its number with a suffix in tv_num. For example, a
     * number of 3 shows as "3个".
     */
    public class GmItemAdapter extends BaseListViewAdapter<GMItemResult.CBean.Item> {

        public GmItemAdapter(List<GMItemResult.CBean.Item> itemResultList) {
            super(itemResultList, "wancms_item_gm_filter");
        }

        @Override
        public void bindView(ViewHolder holder, GMItemResult.CBean.Item item) {
            holder.setText("tv", item.getName()).setText("tv_num", item.getNumber() + "个");
        }
    }

    public GmFilterDialog(Context context, final List<GMItemResult.CBean.Item> list, final GmItemSelectListener callback) {
        super(context);

        inflateLayout("wancms_dialog_gm_filter");

        ListView listView = findViewByName("lv");
        final GmItemAdapter adapter = new GmItemAdapter(list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter rather than from list, since after a search
                // the row positions no longer match the original list.
                callback.onSelect(adapter.getItem(position));
                dismiss();
            }
        });

        findViewByName("tv").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = ((EditText)findViewByName("et")).getText().toString();

                List<GMItemResult.CBean.Item> itemList;

                // Matching uses String.contains, so it is case-sensitive and untrimmed. The key
                // "ab" keeps "cab" but not "AB", and a lone space counts as a non-empty key.
                if(key.length() > 0) {

                    itemList = new ArrayList<>();
                    for (GMItemResult.CBean.Item item : list) {
                        if(item.getName().contains(key)) {
                            itemList.add(item);
                        }
                    }
                } else {
                    // An empty query hands the adapter the original list object itself, not a
                    // copy.
                    itemList = list;
                }

                adapter.setItems(itemList);
            }
        });

        findViewByName("iv_back").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
