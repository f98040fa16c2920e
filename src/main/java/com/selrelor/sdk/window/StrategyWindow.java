/*
 * Shows game strategy articles in a paged list: a row tap opens a WebWindow with that row's title
 * and URL, and scrolling to the end asks for more. loadStrategies asks SdkApi for pages of ten,
 * and its callback both fills the adapter and moves the shared page counter on, so each load-more
 * fetches the next page.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.sdk.adapter.BaseListViewAdapter;
import com.selrelor.sdk.adapter.StrategyAdapter;
import com.selrelor.sdk.domain.StrategyResult;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;

/**
 * Paged game strategies with pictures; a tap opens the article in a WebWindow.
 */
public class StrategyWindow extends SdkWindow {

	/**
	 * Next page to request; it is set to 1 in initViews and raised only after a page arrives, so a
	 * failed load retries the same page.
	 */
	private int page;
	private StrategyAdapter adapter;

	public StrategyWindow(Context context) {
		super(context);
	}

	@Override
	public String getLayoutName() {
		return "wancms_window_list";
	}

	@Override
	public void initViews() {
		page = 1;
		((TextView) findViewByName("tv_title")).setText("游戏攻略");
		adapter = new StrategyAdapter(true);
		ListView listView = findViewByName("lv");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				new WebWindow(context, adapter.getItem(position).getPost_title(), adapter.getItem(position).getUrl());
			}
		});
		adapter.attachLoadMore(listView, new BaseListViewAdapter.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadStrategies();
			}
		});
		adapter.setEmptyListView(listView);
		loadStrategies();
	}

	private void loadStrategies() {
		SdkApi.getInstance().getNewsList(page, 10, new ResultCallback<StrategyResult>() {
			@Override
			public void onSuccess(StrategyResult result) {
				// Page 1 replaces any rows and later pages are appended.
				if (page == 1)
					adapter.setItems(result.getLists());
				else
					adapter.addItems(result.getLists());
				page++;
				// With total_page 3, the third reply has now_page 3 >= 3, so load-more stops;
				// earlier replies re-arm it.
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
}
