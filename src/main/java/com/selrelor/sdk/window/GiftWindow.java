/*
 * Pages through the game's gift packs. initViews resets page to 1, wires the row buttons and
 * load-more, then fetches the first page; each successful reply replaces or extends the list and
 * advances page. A row's button copies the code of a claimed pack or, outside the fast-click
 * window, claims it. A successful claim updates the row in place.
 */
package com.selrelor.sdk.window;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.sdk.adapter.BaseListViewAdapter;
import com.selrelor.sdk.adapter.GiftAdapter;
import com.selrelor.sdk.domain.ClaimResult;
import com.selrelor.sdk.domain.GiftResult;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;

/**
 * Paged gift packs of the game; a row's button claims the pack or copies a claimed code.
 */
public class GiftWindow extends SdkWindow {

	private int page;
	private GiftAdapter adapter;

	public GiftWindow(Context context) {
		super(context);
	}

	@Override
	public String getLayoutName() {
		return "wancms_window_list";
	}

	@Override
	public void initViews() {
		// Set here because SdkWindow's constructor runs initViews, and with it the first fetch,
		// before this class's constructor body.
		page = 1;
		((TextView) findViewByName("tv_title")).setText("礼包");
		adapter = new GiftAdapter();
		ListView listView = findViewByName("lv");
		adapter.setChildViewIds("btn");
		adapter.setItemChildClickListener(new BaseListViewAdapter.ItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseListViewAdapter baseListViewAdapter, View view, int position) {
				GiftResult.ListsBean gift = adapter.getItem(position);
				if (gift.getGetstatus() == 1) {
					ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					clip.setPrimaryClip(ClipData.newPlainText("Label", gift.getCode()));
					showToast("复制成功");
				} else if (!isFastClick()) {
					receive(gift);
				}
			}
		});
		listView.setAdapter(adapter);
		adapter.attachLoadMore(listView, new BaseListViewAdapter.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadGifts();
			}
		});
		adapter.setEmptyListView(listView);
		loadGifts();
	}

	private void loadGifts() {
		SdkApi.getInstance().getGiftList(page, new ResultCallback<GiftResult>() {
			@Override
			public void onSuccess(GiftResult result) {
				// Page 1 replaces the list; any later page is appended.
				if (page == 1)
					adapter.setItems(result.getLists());
				else
					adapter.addItems(result.getLists());
				// Advanced only on success, so after a failure the next load-more asks for the
				// same page again.
				page++;
				// now_page 3 of total_page 3 ends loading; 2 of 3 lets the next scroll ask for
				// page 3.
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

	private void receive(final GiftResult.ListsBean gift) {
		SdkApi.getInstance().receiveCard(gift.getId(), new ResultCallback<ClaimResult>() {
			@Override
			public void onSuccess(ClaimResult result) {
				showToast(result.getB());
				if (result.getA() == 1) {
					gift.setGetstatus(1);
					gift.setCode(result.getC());
					// The row now reads as claimed, so its next tap copies the stored code instead
					// of claiming again.
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(Exception e) {
				showToast("连接异常，请稍后再试");
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}
}
