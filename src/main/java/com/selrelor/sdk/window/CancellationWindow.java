/*
 * Asks the user to confirm account cancellation. Every tap other than tv_confirm, iv_back
 * included, closes the window; tv_confirm sends disableUser and waits for the reply.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.view.View;

import com.selrelor.sdk.WancmsSDKManager;
import com.selrelor.sdk.domain.BaseResult;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.UConstants;

/**
 * Account cancellation: tv_confirm disables the account on the server and logs out, tv_cancel
 * closes the window.
 */
public class CancellationWindow extends SdkWindow implements View.OnClickListener {

	public CancellationWindow(Context context) {
		super(context);
	}

	@Override
	public String getLayoutName() {
		return "wancms_window_cancellation";
	}

	@Override
	public void initViews() {
		setClickListeners(this, "iv_back", "tv_cancel", "tv_confirm");
	}

	@Override
	public void onClick(View v) {
		if (v != findViewByName("tv_confirm")) {
			close();
			return;
		}
		SdkApi.getInstance().disableUser("1", new ResultCallback<BaseResult>() {
			@Override
			public void onSuccess(BaseResult result) {
				// The server message is toasted on every reply. Only code 1 logs the user out and
				// then clears all SDK windows, so a refused request leaves this window open for
				// another try.
				showToast(result.getB());
				if (result.getA() == 1) {
					WancmsSDKManager.getInstance().logout();
					UConstants.removeAllWindows();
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
