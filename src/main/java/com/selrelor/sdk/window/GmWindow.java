/*
 * Fetches the game's GM items for the current user when the window opens and keeps them only on a
 * code 1 reply. Until then taps on tv do nothing; after that, tv opens a picker whose choice is
 * written into tv_name.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selrelor.sdk.domain.GMItemResult;
import com.selrelor.sdk.ui.GmFilterDialog;
import com.selrelor.sdk.util.HttpDispatcher;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.UConstants;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GM welfare items of the game: tv opens GmFilterDialog over the items, and the picked one shows
 * in tv_name.
 */
public class GmWindow extends SdkWindow implements View.OnClickListener {

	private GMItemResult.CBean items;

	public GmWindow(Context context) {
		super(context);
	}

	@Override
	public String getLayoutName() {
		return "wancms_window_gm";
	}

	@Override
	public void initViews() {
		setClickListeners(this, "iv_back", "tv");
		// LinkedHashMap keeps username before gid, in the order they are put.
		Map<String, Object> params = new LinkedHashMap<>();
		params.put("username", UConstants.USERNAME);
		params.put("gid", UConstants.GAME_ID);
		HttpDispatcher.getInstance().sendGet("Gm/items", params, new ResultCallback<GMItemResult>() {
			@Override
			public void onSuccess(GMItemResult result) {
				if (result.getA() == 1) {
					items = result.getC();
				} else {
					showToast(result.getB());
				}
			}

			@Override
			public void onFailure(Exception e) {
				showToast("连接异常，请稍后再试");
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only iv_back and tv have this listener, so every other tap here comes from tv.
		if (v == findViewByName("iv_back")) {
			close();
		} else if (items != null) {
			// A new dialog is built on every tap, over the stored item list.
			new GmFilterDialog(context, items.getItems(), new GmFilterDialog.GmItemSelectListener() {
				@Override
				public void onSelect(GMItemResult.CBean.Item item) {
					((TextView) findViewByName("tv_name")).setText(item.getName());
				}
			}).show();
		}
	}
}
