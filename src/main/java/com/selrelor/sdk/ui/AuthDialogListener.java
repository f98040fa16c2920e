/*
 * Handles clicks on the three views of the real-name dialog that LoginActivity.showAuthDialog
 * builds, holding the activity and the pending LoginResult. The back view closes the dialog and
 * completes the login with the unchanged result. The out view only closes it, so no login is
 * saved. The submit button checks both fields and passes them, with the account name, to
 * SdkApi.checkIdCard, whose reply goes to AuthResultCallback.
 */
package com.selrelor.sdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selrelor.sdk.domain.LoginResult;
import com.selrelor.sdk.util.MResource;
import com.selrelor.sdk.util.SdkApi;

public class AuthDialogListener implements DialogBuilder.OnViewClickCallback {

    public final LoginActivity loginActivity;
    public final LoginResult loginResult;

    public AuthDialogListener(LoginActivity loginActivity, LoginResult loginResult) {
        this.loginActivity = loginActivity;
        this.loginResult = loginResult;
    }

    @Override
    public void onViewClick(DialogBuilder builder, View view) {
        // Ids are compared against the id MResource gives for each name, so one listener instance
        // can serve all three views the dialog registers it on.
        if (view.getId() == MResource.getViewId(loginActivity.mContext, "iv_back")) {
            builder.dismiss();
            loginActivity.saveLoginResult(loginResult);
        } else if (view.getId() == MResource.getViewId(loginActivity.mContext, "tv_out")) {
            builder.dismiss();
        } else if (view.getId() == MResource.getViewId(loginActivity.mContext, "btn")) {
            String name = ((EditText) builder.findViewByName("et_name")).getText().toString();
            String id = ((EditText) builder.findViewByName("et_id")).getText().toString();
            // The name is checked before the ID number, so with both fields empty only the name
            // prompt appears.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(loginActivity.mContext, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(id)) {
                Toast.makeText(loginActivity.mContext, "请输入身份证号码", Toast.LENGTH_SHORT).show();
            } else {
                loginActivity.waitDialog.show();
                SdkApi.getInstance().checkIdCard(
                        loginResult.getUsername(),
                        name,
                        id,
                        new AuthResultCallback(this, builder)
                );
            }
        }
    }
}
