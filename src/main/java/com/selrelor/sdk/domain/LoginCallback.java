/*
 * Carries the login details passed to OnLoginListener.loginSuccess.
 */
package com.selrelor.sdk.domain;

public class LoginCallback {
   public String username;
   public double authType;
   public String sign;
   public long loginTime;
}
