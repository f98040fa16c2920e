/*
 * Receives the reply to the ID check and hides the activity's wait dialog in both outcomes. On
 * success it shows getB(). Only when getZ() returns 1 does it close the auth dialog, set nrz to
 * "1" and resume the login through saveLoginResult; any other value leaves the dialog open for
 * another try. A failed request shows a connection toast and logs the error.
 */
package com.selrelor.sdk.ui;

import com.selrelor.sdk.domain.Result;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;

public class AuthResultCallback extends ResultCallback<Result> {

    public final AuthDialogListener authDialogListener;
    public final DialogBuilder dialog;

    public AuthResultCallback(AuthDialogListener authDialogListener, DialogBuilder dialog) {
        this.authDialogListener = authDialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Result result) {
        authDialogListener.loginActivity.waitDialog.dismiss();
        authDialogListener.loginActivity.toast(result.getB());
        if (result.getZ() == 1) {
            dialog.dismiss();
            authDialogListener.loginResult.setNrz("1");
            authDialogListener.loginActivity.saveLoginResult(authDialogListener.loginResult);
        }
    }

    @Override
    public void onFailure(Exception e) {
        authDialogListener.loginActivity.waitDialog.dismiss();
        authDialogListener.loginActivity.toast("连接异常，请稍后再试");
        Logger.msg(e.getLocalizedMessage());
    }
}
