/*
 * Handles one-tap registration. On creation the panel calls oneKeyRegister to fill in a username
 * and a random numeric password, and the submit button registers that pair. A registration where
 * getZ() returns 1 is reported to TurboAgent and ConvertReportHelper, and the same credentials are
 * then passed to OnLogin. Otherwise the getD() text is shown.
 */
package com.selrelor.sdk.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.kwai.monitor.log.TurboAgent;
import com.selrelor.sdk.domain.OnLogin;
import com.selrelor.sdk.domain.Result;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;

import java.security.SecureRandom;
import java.util.Locale;

public class QuickLoginPanel extends BaseView implements View.OnClickListener {

	public OnLogin loginListener;
	public EditText usernameInput;
	public EditText passwordInput;

	public QuickLoginPanel(Activity activity, OnLogin loginListener) {
		super(activity);
		this.loginListener = loginListener;
		usernameInput = findViewByName("et_username");
		passwordInput = findViewByName("et_password");
		findViewByName("btn").setOnClickListener(this);
		// The fill runs after both inputs are assigned because its callback writes to them.
		autoFillAccount();
	}

	@Override
	public String getLayoutName() {
		return "wancms_login_quick";
	}

	public final void autoFillAccount() {

		// 一键注册
		SdkApi.getInstance().oneKeyRegister(new ResultCallback<Result>() {

			@Override
			public void onSuccess(Result result) {
				usernameInput.setText(result.getB());
				// 随机生成 7 位数字密码
				String password = String.format(Locale.US, "%07d", new SecureRandom().nextInt(10000000));
				passwordInput.setText(password);
			}

			@Override
			public void onFailure(Exception e) {
				// On failure both fields stay empty and only a log line is written, so pressing
				// submit then reports the empty username.
				Logger.msg(e.getLocalizedMessage());
			}
		});
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();
		String username = usernameInput.getText().toString();
		EditText emptyInput = null;
		if(isFastClick()){
			return;
		}
		if (v == findViewByName("btn")) {
			String password = passwordInput.getText().toString();
			// Only the first empty field is reported, and its hint is used as the toast text.
			if(TextUtils.isEmpty(username)) {
				emptyInput = usernameInput;
			} else if(TextUtils.isEmpty(password)){
				emptyInput = passwordInput;
			} else {
				quickRegister(username, password);
				return;
			}
		}
		if(null != emptyInput) {
			showToast(emptyInput.getHint());
		}
	}

	/**
	 * The credentials are final so the callback can pass the exact registered pair to onLogin.
	 */
	public final void quickRegister(final String username, final String password) {

		SdkApi.getInstance().register(username, password, new ResultCallback<Result>() {

			@Override
			public void onSuccess(Result result) {

				// On success no toast is shown. Both reporting calls run before the login is
				// handed to OnLogin.
				if(result.getZ() == 1) {
					// 统计注册信息
					TurboAgent.onRegister();
					/**
					 * 抖音广告注册信息上报
					 */
					ConvertReportHelper.onEventRegister("normal", true);
					// 注册成功自动登录
					loginListener.onLogin(username, password);
				} else {
					showToast(result.getD());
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
