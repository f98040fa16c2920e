/*
 * Shows system messages in a paged list window: initViews binds a MessageAdapter, loads the first
 * page, and hooks the adapter's load-more to loadMessages. The shared page
 * field starts at 1 and moves forward only on a response with a equal to 1. Any other response
 * ends load-more and toasts the server text. A network failure marks load-more failed without
 * moving page forward, so a retry asks for the same page again. Tapping a row opens its url.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelor.sdk.adapter.BaseListViewAdapter;
import com.selrelor.sdk.adapter.MessageAdapter;
import com.selrelor.sdk.domain.MessageResult;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;

public class MessageWindow extends SdkWindow
{

	public int page = 1;
	public MessageAdapter messageAdapter;

	public MessageWindow(Context context)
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
		((TextView) findViewByName("tv_title")).setText("系统消息");
		messageAdapter = new MessageAdapter();
		ListView listView = findViewByName("lv");
		listView.setAdapter(messageAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				new WebWindow(context, "详情", messageAdapter.getItem(position).getUrl());
			}
		});
		messageAdapter.attachLoadMore(listView, new BaseListViewAdapter.LoadMoreListener()
		{
			@Override
			public void onLoadMore()
			{
				loadMessages();
			}
		});
		messageAdapter.setEmptyListView(listView);
		loadMessages();
	}

	public final void loadMessages()
	{
		SdkApi.getInstance().getMessageList(page, new ResultCallback<MessageResult>()
		{
			@Override
			public void onSuccess(MessageResult result)
			{
				if (result.getA() == 1)
				{
					// Page 1 replaces the items and later pages append; e.g. after two successes,
					// page is 3.
					if (page == 1)
						messageAdapter.setItems(result.getC());
					else
						messageAdapter.addItems(result.getC());
					page++;
					messageAdapter.loadMoreComplete();
				}
				else
				{
					messageAdapter.loadMoreEnd();
					showToast(result.getB());
				}
			}

			@Override
			public void onFailure(Exception e)
			{
				showToast("连接异常，请稍后再试");
				Logger.msg(e.getLocalizedMessage());
				messageAdapter.loadMoreFail();
			}
		});
	}
}
