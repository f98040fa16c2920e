package com.selrelor.sdk.domain;

/**
 * 登入接口
 */
public interface OnLoginListener {
    /**
     * 登入成功回调
     */
    void loginSuccess(LoginCallback userInfo);
}
