/*
 * Callback that receives a username and password for a login.
 */
package com.selrelor.sdk.domain;

public interface OnLogin {
    void onLogin(String username,String password);
}
