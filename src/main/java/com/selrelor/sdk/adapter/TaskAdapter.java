/*
 * Fills each task row with its status, its reward and its title.
 */
package com.selrelor.sdk.adapter;

import com.selrelor.sdk.domain.TaskResult;

/**
 * 任务适配器
 */
public class TaskAdapter extends BaseListViewAdapter<TaskResult.CBean> {

    public TaskAdapter() {
        super("wancms_item_task");
    }

    @Override
    public void bindView(ViewHolder holder, TaskResult.CBean item) {
        // The reward text is built as plus sign, redpacket value, then 红包, so a redpacket of 5
        // shows +5红包.
        holder.setText("tv_status", item.getStatus())
                .setText("tv_reward", "+"+item.getRedpacket()+"红包")
                .setText("tv_name", item.getTitle());
    }
}
