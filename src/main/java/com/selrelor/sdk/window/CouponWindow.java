/*
 * Lists the user's discount coupons in a paged list window styled with padding, a grey background
 * and no dividers. initViews resets page to 1, and each load-more calls loadCoupons again. A
 * successful response replaces the items when page is 1 and appends otherwise, then moves page
 * forward. A failure toasts, logs, and marks load-more failed without moving page.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.sdk.adapter.BaseListViewAdapter;
import com.selrelor.sdk.adapter.CouponAdapter;
import com.selrelor.sdk.domain.MyCouponResult;
import com.selrelor.sdk.util.DensityUtils;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;

public class CouponWindow extends SdkWindow
{
	public int page;
	public CouponAdapter couponAdapter;

	public CouponWindow(Context context)
	{
		super(context);
	}

	@Override
	public String getLayoutName()
	{
		return "wancms_window_list";
	}

	@Override
	public void initViews()
	{
		page = 1;
		TextView titleView = findViewByName("tv_title");
		titleView.setText("我的抵扣券");
		couponAdapter = new CouponAdapter();
		ListView listView = findViewByName("lv");
		couponAdapter.attachLoadMore(listView, new BaseListViewAdapter.LoadMoreListener()
		{
			@Override
			public void onLoadMore()
			{
				loadCoupons();
			}
		});
		int pad = DensityUtils.dp2px(context, 8);
		listView.setPadding(pad, pad, pad, pad);
		listView.setBackgroundColor(Color.parseColor("#F0EFEF"));
		listView.setDivider(null);
		listView.setAdapter(couponAdapter);
		couponAdapter.setEmptyListView(listView);
		loadCoupons();
	}

	public final void loadCoupons()
	{
		SdkApi.getInstance().getMyCoupons(page, new ResultCallback<MyCouponResult>()
		{
			@Override
			public void onSuccess(MyCouponResult result)
			{
				if (page == 1)
					couponAdapter.setItems(result.getLists());
				else
					couponAdapter.addItems(result.getLists());
				page++;
				// The server's page counters decide the end, e.g. now_page 2 of total_page 2 ends
				// loading, while 1 of 3 allows more.
				if (result.getNow_page() >= result.getTotal_page())
					couponAdapter.loadMoreEnd();
				else
					couponAdapter.loadMoreComplete();
			}

			@Override
			public void onFailure(Exception e)
			{
				showToast("连接异常，请稍后再试");
				Logger.msg(e.getLocalizedMessage());
				couponAdapter.loadMoreFail();
			}
		});
	}
}
