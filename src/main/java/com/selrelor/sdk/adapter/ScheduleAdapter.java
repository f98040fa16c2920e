/*
 * Shows schedule rows in wancms_item_schedule with day, hour and server name from each entry.
 */
package com.selrelor.sdk.adapter;

import com.selrelor.sdk.domain.ScheduleResult;

public class ScheduleAdapter extends BaseListViewAdapter<ScheduleResult.ListsBean> {

    public ScheduleAdapter() {
        super("wancms_item_schedule");
    }

    @Override
    public void bindView(ViewHolder holder, ScheduleResult.ListsBean item) {
        // tv_time receives getHour().
        holder.setText("tv_day", item.getDay())
                .setText("tv_time", item.getHour())
                .setText("tv_name", item.getServername());
    }

}
