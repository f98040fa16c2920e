/*
 * Hosts the floating panel's tab bar. Four buttons share one click handler that highlights the
 * pressed button and swaps what the body frame holds. btn1 and btn4 show the home and service
 * views, each created on first use and reused after that; btn2 and btn3 only move the highlight
 * and leave the body empty.
 */
package com.selrelor.sdk.window;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.selrelor.sdk.domain.WindowResult;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.UConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮窗根布局
 */
public class RootWindow extends SdkWindow implements View.OnClickListener {

	private FrameLayout body;
	private List<View> tabButtons;
	private MainWindow homeTab;
	private ServiceWindow serviceTab;
	private String qqGroupUrl = "";
	
	public RootWindow(Context baseContext) {
		super(baseContext);
	}

	@Override
	public String getLayoutName() {
		return "wancms_window_root";
	}

	@Override
	public void initViews() {
		UConstants.USING_WINDOW = true;
		body = findViewByName("body");
		tabButtons = new ArrayList<>();
		tabButtons.add(findViewByName("btn1"));
		tabButtons.add(findViewByName("btn2"));
		tabButtons.add(findViewByName("btn3"));
		tabButtons.add(findViewByName("btn4"));
		setClickListeners(this, "btn1", "btn2", "btn3", "btn4");
		// A simulated press on the first button shows the home tab when the panel opens.
		tabButtons.get(0).performClick();
		loadWindowInfo();
	}

	private void loadWindowInfo() {
		SdkApi.getInstance().getHomeWindow(new ResultCallback<WindowResult>() {

			@Override
			public void onSuccess(WindowResult result) {
				// btn2 stays visible only while the group URL is empty, and btn3 only while
				// community is 0. A failed request leaves both as laid out.
				if(result.getC() != null) {
					qqGroupUrl = result.getC().getUinfo().getQunurl();
					setVisible("btn2", TextUtils.isEmpty(qqGroupUrl));
					setVisible("btn3", result.getC().getGinfo().getCommunity() == 0);
				}
			}
			
			@Override
			public void onFailure(Exception e) {
				
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		body.removeAllViews();
		for(int i = 0; i < tabButtons.size(); i++) {
			tabButtons.get(i).setSelected(v == tabButtons.get(i));
		}
		if(v == findViewByName("btn1")) {
			if(homeTab == null) {
				// Both tab constructors cast the context, so the panel's context must be an
				// Activity.
				homeTab = new MainWindow((Activity) context);
			}
			body.addView(homeTab.getRootView());
		}
		else if(v == findViewByName("btn4")) {
			if(serviceTab == null) {
				serviceTab = new ServiceWindow((Activity) context);
			}
			body.addView(serviceTab.getRootView());
		}
	}

}
