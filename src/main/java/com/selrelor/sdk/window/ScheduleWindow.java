/*
 * Shows a paged server list whose type is chosen by two mutually exclusive buttons: type 0 when
 * btn0 is selected, otherwise 1. page holds the next page to request. A first page replaces the
 * adapter's items and later pages append, and the adapter's load-more hook asks for the next page
 * until now_page reaches total_page.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.selrelor.sdk.adapter.BaseListViewAdapter;
import com.selrelor.sdk.adapter.ScheduleAdapter;
import com.selrelor.sdk.domain.ScheduleResult;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;

/**
 * 开服表
 */
public class ScheduleWindow extends SdkWindow implements View.OnClickListener {

    private Button btn0, btn1;
    private int page;

    private ScheduleAdapter adapter;

    /**
     * Instantiates a new schedule window.
     *
     * @param context the context
     */
    public ScheduleWindow(Context context) {
        super(context);
    }

    @Override
    public String getLayoutName() {
        return "wancms_window_schedule";
    }

    @Override
    public void initViews() {
        page = 1;
        adapter = new ScheduleAdapter();
        ListView lv = findViewByName("lv");
        btn1 = findViewByName("btn1");
        // btn1 starts selected, so the first load requests type 1.
        btn1.setSelected(true);
        btn1.setOnClickListener(this);
        btn0 = findViewByName("btn0");
        btn0.setOnClickListener(this);

        adapter.attachLoadMore(lv, new BaseListViewAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadSchedules();
            }
        });
        lv.setAdapter(adapter);
        adapter.setEmptyListView(lv);
        loadSchedules();
    }

    private void loadSchedules() {
        final int requestedPage = page;
        final boolean requestedType0 = btn0.isSelected();
        SdkApi.getInstance().getScheduleList(page, btn0.isSelected() ? 0 : 1, new ResultCallback<ScheduleResult>() {

            @Override
            public void onSuccess(ScheduleResult result) {
                // A reply for a page or type that the list has moved past is dropped.
                if (requestedPage != page || requestedType0 != btn0.isSelected())
                    return;
                if (page == 1)
                    adapter.setItems(result.getLists());
                else
                    adapter.addItems(result.getLists());
                // page advances only on success, so after loadMoreFail a retry asks for the same
                // page again.
                ++page;

                if (result.getNow_page() >= result.getTotal_page())
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
            }

            @Override
            public void onFailure(Exception e) {
                showToast("连接异常，请稍后再试");
                Logger.msg(e.getLocalizedMessage());
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any click flips both buttons, so starting from btn1 selected exactly one stays selected.
        // Pressing the already selected button also switches the type, and the list restarts at
        // page 1.
        btn0.setSelected(!btn0.isSelected());
        btn1.setSelected(!btn1.isSelected());
        page = 1;
        loadSchedules();
    }
}
