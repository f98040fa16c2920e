package com.selrelor.sdk.domain;

/**
 * 注销接口
 */
public interface OnLogoutListener {
    /**
     * 退出登录
     */
    void logout();
}
