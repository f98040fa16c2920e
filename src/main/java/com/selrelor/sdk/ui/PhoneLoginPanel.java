/*
 * Handles login by phone number, where the username field holds the phone and the password field
 * holds the SMS code. onClick checks the input and either passes the phone and code to OnLogin or
 * requests a code. That request goes through sendLoginCode and starts an SmsCountDownTimer on the
 * code button when getZ() returns 1.
 */
package com.selrelor.sdk.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selrelor.sdk.domain.OnLogin;
import com.selrelor.sdk.domain.Result;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.SmsCountDownTimer;

public class PhoneLoginPanel extends BaseView implements View.OnClickListener {

	public OnLogin loginListener;
	public EditText usernameInput;
	public EditText passwordInput;
	public Button codeButton;

	public PhoneLoginPanel(Activity activity, OnLogin loginListener) {
		super(activity);
		this.loginListener = loginListener;
		usernameInput = findViewByName("et_username");
		passwordInput = findViewByName("et_password");
		findViewByName("btn").setOnClickListener(this);
		codeButton = findViewByName("btn_code");
		codeButton.setOnClickListener(this);
	}

	@Override
	public String getLayoutName() {
		return "wancms_login_phone";
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();
		// The phone is read before the fast-click check because both the login branch and the code
		// branch need it.
		String phone = usernameInput.getText().toString();
		EditText emptyInput = null;
		if(isFastClick()){
			return;
		}
		if (v == findViewByName("btn")) {
			String code = passwordInput.getText().toString();
			if(TextUtils.isEmpty(phone)) {
				emptyInput = usernameInput;
			} else if(TextUtils.isEmpty(code)){
				emptyInput = passwordInput;
			} else {
				loginListener.onLogin(phone, code);
				return;
			}
		} else if (v == codeButton) {
			// Requesting a code needs only the phone, so the code field is not checked here.
			if(TextUtils.isEmpty(phone)) {
				emptyInput = usernameInput;
			} else {
				requestSmsCode(phone);
				return;
			}
		}
		// A click that passes all checks returns before this point, so emptyInput is non-null only
		// on a failed check.
		if(null != emptyInput) {
			showToast(emptyInput.getHint());
		}
	}

	public final void requestSmsCode(String phone) {

		showToast("正在获取验证码");
		SdkApi.getInstance().sendLoginCode(phone, new ResultCallback<Result>() {
			@Override
			public void onSuccess(Result result) {
				// The getD() text is shown for every response, before the getZ() check.
				showToast(result.getD());
				if(result.getZ() == 1) {
					SmsCountDownTimer timer = new SmsCountDownTimer(codeButton);
					timer.start();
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
