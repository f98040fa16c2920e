/*
 * Binds saved login entries to rows built from the wancms_item_user layout, showing each entry's
 * username in its tv view.
 */
package com.selrelor.sdk.adapter;

import com.selrelor.sdk.domain.LoggedUser;

import java.util.List;

public class LoggedUserAdapter extends BaseListViewAdapter<LoggedUser> {
    public LoggedUserAdapter(List<LoggedUser> data) {
        // The supplied list becomes the adapter's data.
        super(data, "wancms_item_user");
        setChildViewIds("iv");
    }

    @Override
    public void bindView(ViewHolder holder, LoggedUser item) {
        holder.setText("tv", item.username);
    }
}
