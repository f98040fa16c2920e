/*
 * Shows a dialog that either binds or unbinds a phone number, depending on the bind flag given to
 * the constructor. The constructor reuses the shared phone layout, hides its password field and
 * sets the title from the flag. It then sends the code button to requestCode and the submit button
 * to bindPhone, passing the same flag to both. Both server calls show the returned message as a
 * toast. A connection failure shows a fixed toast and writes the exception message to Logger.
 */
package com.selrelor.sdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selrelor.sdk.domain.BaseResult;
import com.selrelor.sdk.domain.Result;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;
import com.selrelor.sdk.util.SdkApi;
import com.selrelor.sdk.util.SmsCountDownTimer;

public class BindPhoneDialog extends DialogBuilder {

    public BindPhoneDialog(Context context, final boolean bind) {

        super(context);
        inflateLayout("wancms_dialog_phone");

        setText("tv_title", bind ? "绑定手机" : "解绑手机");

        // Binding and unbinding need only a phone and a code, so the layout's password field stays
        // hidden.
        setVisible("et_password", false);

        setOnClickCallback("btn_code", new OnViewClickCallback() {
            @Override
            public void onViewClick(DialogBuilder dialog, View view) {
                requestCode(bind);
            }
        });

        setOnClickCallback("btn", new OnViewClickCallback() {
            @Override
            public void onViewClick(DialogBuilder dialog, View view) {
                bindPhone(bind);
            }
        });

        setOnClickCallback("iv_back", new OnViewClickCallback() {
            @Override
            public void onViewClick(DialogBuilder dialog, View view) {
                dismiss();
            }
        });
    }

    public void requestCode(boolean bind) {

        // The phone is read when the button is pressed, so it always reflects the current input.
        String phone = ((EditText)findViewByName("et_phone")).getText().toString();

        showToast("正在获取验证码");

        SdkApi.getInstance().sendVerifyCode(bind, phone, new ResultCallback<Result>() {

            @Override
            public void onSuccess(Result result) {

                showToast(result.getB());
                // An SmsCountDownTimer is attached to btn_code and started only when getZ()
                // returns 1. For any other value only the toast appears.
                if (result.getZ() == 1) {
                    Button codeButton = findViewByName("btn_code");
                    final SmsCountDownTimer timer = new SmsCountDownTimer(codeButton);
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

    public void bindPhone(final boolean bind) {

        EditText phoneEdit = findViewByName("et_phone");
        EditText codeEdit = findViewByName("et_code");

        // When unbinding, the phone field is ignored and an empty string is sent, so only the code
        // matters.
        String phone = bind ? phoneEdit.getText().toString() : "";
        String code = codeEdit.getText().toString();

        String error = null;

        // Only the first failing check sets the error. The phone is checked only when binding,
        // then the code is checked. Example: with bind=false and an empty code, the code error
        // shows even if a phone is typed.
        if (bind && TextUtils.isEmpty(phone)) {
            error = "请输入手机号";
        } else if (TextUtils.isEmpty(code)) {
            error = "请输入验证码";
        } else {
            SdkApi.getInstance().bindPhone(phone, code, new ResultCallback<BaseResult>() {

                @Override
                public void onSuccess(BaseResult result) {

                    showToast(result.getB());

                    // The dialog closes only when getA() returns 1. Otherwise it stays open so the
                    // user can retry.
                    if (result.getA() == 1) {
                        dismiss();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    showToast("连接异常，请稍后再试");
                    Logger.msg(e.getLocalizedMessage());
                }
            });

            // Returning here skips the final toast, because error is non-null only on the
            // validation paths.
            return;
        }

        showToast(error);
    }
}
