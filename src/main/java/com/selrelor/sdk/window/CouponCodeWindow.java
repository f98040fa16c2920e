/*
 * Single-input window: the button reads the trimmed code and asks the server. On code 1 the window
 * closes itself and opens the coupon list.
 */
package com.selrelor.sdk.window;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selrelor.sdk.domain.PayCouponResult;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;

/**
 * Redeems a coupon code; the coupons it gives then show in the user's CouponWindow.
 */
public class CouponCodeWindow extends SdkWindow implements View.OnClickListener {

	public CouponCodeWindow(Context context) {
		super(context);
	}

	@Override
	public String getLayoutName() {
		return "wancms_dialog_input";
	}

	@Override
	public void initViews() {
		setClickListeners(this, "btn");
	}

	@Override
	public void onClick(View v) {
		String code = ((EditText) findViewByName("et")).getText().toString().trim();
		// Blank or space-only input stops here with a prompt, so no request is sent.
		if (TextUtils.isEmpty(code)) {
			showToast("请输入兑换码");
			return;
		}
		// Asks for the raw reply text and parses it below with Gson, rather than having the
		// dispatcher build the object.
		SdkApi.getInstance().getCouponsByCode(code, new ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				PayCouponResult couponResult = new Gson().fromJson(result, PayCouponResult.class);
				showToast(couponResult.getMsg());
				if (couponResult.getCode() == 1) {
					// close comes before the new window, so this window leaves the stack before
					// CouponWindow is pushed onto it.
					close();
					new CouponWindow(context);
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
