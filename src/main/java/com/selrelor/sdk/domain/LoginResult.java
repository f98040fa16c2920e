/*
 * Holds a login response whose core fields arrive under short keys that Gson SerializedName
 * renames. The keys b, c, d, e, x, z and sid fill username, password, sign, loginTime, msg, code
 * and serverId. The other fields use their own names as keys. loginTime is a string here, whereas
 * LoginCallback stores it as a long, so moving the value across needs a conversion.
 */
package com.selrelor.sdk.domain;

import com.google.gson.annotations.SerializedName;

public class LoginResult {

    @SerializedName(value = "b")
    private String username;
    @SerializedName(value = "c")
    private String password;
    @SerializedName(value = "d")
    private String sign;
    @SerializedName(value = "e")
    private String loginTime;
    @SerializedName(value = "x")
    private String msg;
    /**
     * An int read from key z; if the key is absent it stays 0.
     */
    @SerializedName(value = "z")
    private int code;
    @SerializedName(value = "sid")
    private String serverId;

    private String lmit;
    private String nrz;
    private String qdurl;
    private String rz;
    private String token;
    private String frz;
    /**
     * Stays 0 when the response has no isnew key.
     */
    private int isnew;

    public int getCode() {
        return code;
    }

    public String getFrz() {
        return frz;
    }

    public int getIsnew() {
        return isnew;
    }

    public String getLmit() {
        return lmit;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getNrz() {
        return nrz;
    }

    public String getPassword() {
        return password;
    }

    public String getQdurl() {
        return qdurl;
    }

    public String getRz() {
        return rz;
    }

    public String getServerId() {
        return serverId;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFrz(String frz) {
        this.frz = frz;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public void setLmit(String lmit) {
        this.lmit = lmit;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNrz(String nrz) {
        this.nrz = nrz;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQdurl(String qdurl) {
        this.qdurl = qdurl;
    }

    public void setRz(String rz) {
        this.rz = rz;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
