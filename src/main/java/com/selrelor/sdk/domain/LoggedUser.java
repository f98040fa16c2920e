/*
 * Holds one saved login as public username, password and loginTime fields, set directly or through
 * the two-argument constructor.
 */
package com.selrelor.sdk.domain;

public class LoggedUser {

    public String username;
    public String password;
    public String loginTime;

    public LoggedUser(){

    }

    public LoggedUser(String username,String password){
        this.username = username;
        this.password = password;
    }
}
