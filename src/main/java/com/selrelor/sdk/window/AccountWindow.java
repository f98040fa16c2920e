/*
 * Shows the user's sub-accounts in the shared list layout. initViews builds the adapter, binds it
 * to the list, then asks the server, and the reply fills the list.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.sdk.adapter.SubUserAdapter;
import com.selrelor.sdk.domain.SupListResult;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;

/**
 * The sub-accounts of the logged-in user.
 */
public class AccountWindow extends SdkWindow {

	private SubUserAdapter adapter;

	public AccountWindow(Context context) {
		super(context);
	}

	@Override
	public String getLayoutName() {
		return "wancms_window_list";
	}

	@Override
	public void initViews() {
		((TextView) findViewByName("tv_title")).setText("小号管理");
		// Built in initViews rather than in a constructor, because SdkWindow's constructor calls
		// initViews before this class's constructor body runs.
		adapter = new SubUserAdapter(1);
		ListView listView = findViewByName("lv");
		listView.setAdapter(adapter);
		adapter.setEmptyListView(listView);
		SdkApi.getInstance().getSubAccounts(new ResultCallback<SupListResult>() {
			@Override
			public void onSuccess(SupListResult result) {
				// The list is filled from data whatever code the reply carries.
				adapter.setItems(result.getData());
			}

			@Override
			public void onFailure(Exception e) {
				showToast("连接异常，请稍后再试");
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}
}
