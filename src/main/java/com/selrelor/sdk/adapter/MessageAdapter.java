/*
 * Shows messages in wancms_item_message, with title, content and add time per row.
 */
package com.selrelor.sdk.adapter;

import com.selrelor.sdk.domain.MessageResult;

public class MessageAdapter extends BaseListViewAdapter<MessageResult.CBean> {

    public MessageAdapter() {
        super("wancms_item_message");
    }

    @Override
    public void bindView(ViewHolder holder, MessageResult.CBean item) {
        // A null getter result leaves that TextView empty.
        holder.setText("tv_title", item.getTitle())
                .setText("tv_content", item.getContent())
                .setText("tv_time", item.getAddtime());
    }
}
