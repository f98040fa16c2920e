/*
 * Holds a game role's profile as sixteen String fields and converts it to and from a flat JSON
 * object. Numeric values such as levels, currency and payment are stored and serialized as strings
 * too. toJson writes each field under a lower-camel-case key and parseFromJson reads the same
 * sixteen keys back, so the two methods must change together when a field is added or renamed. A
 * new default instance starts with empty strings, "0" for counters such as VIP level, sex, career,
 * experience, coin and payment, and "1" for player level.
 */
package com.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkUserInfo {

    private String Ingot = "";     //当前元宝数
    private String PlayerId = "";   //角色ID
    private String FactionName = "";    //公会名
    private String VipLevel = "0";    //VIP等级
    private String ServerName = "";   //服务器名
    private String PlayerLevel = "1";    //角色等级
    private String ServerId = "";
    private String PlayerName = "";
    /**
     * Starts empty; SDKADMgr.processGameEvent does not set it, so it keeps this default there.
     */
    private String CampId = "";
    private String RoleSex = "0";
    /**
     * Like Experience below, it is not set by SDKADMgr.processGameEvent and stays "0" there.
     */
    private String CareerId = "0";
    private String Experience = "0";
    private String Coin = "0";
    private String Payment = "0";
    private String RoleCTime = "";
    /**
     * SDKADMgr.processGameEvent sets "0" for a server login, "1" for role creation and "2" for a
     * level-up; other events leave it empty.
     */
    private String SceneValue = "";

    public SdkUserInfo() {

    }

    /**
     * Takes all sixteen values in field order and stores them as given, so a null argument
     * replaces the default value.
     */
    public SdkUserInfo(String ingot, String playerId,
                       String factionName, String vipLevel,
                       String serverName, String playerLevel,
                       String serverId, String playerName,
                       String campId, String roleSex,
                       String careerId, String experience,
                       String coin, String payment,
                       String roleCTime, String sceneValue) {
        super();
        this.Ingot = ingot;
        this.PlayerId = playerId;
        this.FactionName = factionName;
        this.VipLevel = vipLevel;
        this.ServerName = serverName;
        this.PlayerLevel = playerLevel;
        this.ServerId = serverId;
        this.PlayerName = playerName;
        this.CampId = campId;
        this.RoleSex = roleSex;
        this.CareerId = careerId;
        this.Experience = experience;
        this.Coin = coin;
        this.Payment = payment;
        this.RoleCTime = roleCTime;
        this.SceneValue = sceneValue;
    }

    public String getIngot() {
        return Ingot;
    }

    /**
     * Setters store whatever is passed, null included, with no check that numeric fields hold
     * numbers.
     */
    public void setIngot(String ingot) {
        this.Ingot = ingot;
    }

    public String getPlayerId() {
        return PlayerId;
    }

    public void setPlayerId(String playerId) {
        this.PlayerId = playerId;
    }

    public String getFactionName() {
        return FactionName;
    }

    public void setFactionName(String factionName) {
        this.FactionName = factionName;
    }

    public String getVipLevel() {
        return VipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.VipLevel = vipLevel;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String serverName) {
        this.ServerName = serverName;
    }

    public String getPlayerLevel() {
        return PlayerLevel;
    }

    public void setPlayerLevel(String playerLevel) {
        this.PlayerLevel = playerLevel;
    }

    public String getServerId() {
        return ServerId;
    }

    public void setServerId(String serverId) {
        this.ServerId = serverId;
    }

    public String getPlayerName() {
        return PlayerName;
    }

    public void setPlayerName(String playerName) {
        this.PlayerName = playerName;
    }

    public String getCampId() {
        return CampId;
    }

    public void setCampId(String campId) {
        this.CampId = campId;
    }

    public String getRoleSex() {
        return RoleSex;
    }

    public void setRoleSex(String roleSex) {
        this.RoleSex = roleSex;
    }

    public String getCareerId() {
        return CareerId;
    }

    public void setCareerId(String careerId) {
        this.CareerId = careerId;
    }

    public String getExperience() {
        return Experience;
    }

    public void setExperience(String experience) {
        this.Experience = experience;
    }

    public String getCoin() {
        return Coin;
    }

    public void setCoin(String coin) {
        this.Coin = coin;
    }

    public String getPayment() {
        return Payment;
    }

    public void setPayment(String payment) {
        this.Payment = payment;
    }

    public String getRoleCTime() {
        return RoleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.RoleCTime = roleCTime;
    }

    public String getSceneValue() {
        return SceneValue;
    }

    public void setSceneValue(String sceneValue) {
        this.SceneValue = sceneValue;
    }

    /**
     * Builds a new JSONObject on each call, so later field changes show up only in later calls.
     */
    public String toJson() {
        // org.json put removes the key when the value is null, so a field set to null is missing
        // from the output, and parseFromJson on that text then returns null.
        JSONObject jo = new JSONObject();
        try {
            jo.put("ingot", this.Ingot);
            jo.put("playerId", this.PlayerId);
            jo.put("factionName", this.FactionName);
            jo.put("vipLevel", this.VipLevel);
            jo.put("serverName", this.ServerName);
            jo.put("playerLevel", this.PlayerLevel);
            jo.put("serverId", this.ServerId);
            jo.put("playerName", this.PlayerName);
            jo.put("campId", this.CampId);
            jo.put("roleSex", this.RoleSex);
            jo.put("careerId", this.CareerId);
            jo.put("experience", this.Experience);
            jo.put("coin", this.Coin);
            jo.put("payment", this.Payment);
            jo.put("roleCTime", this.RoleCTime);
            jo.put("sceneValue", this.SceneValue);
        } catch (JSONException e) {
            // The caller gets "" rather than null or a half-built object when a put fails.
            return "";
        }
        return jo.toString();
    }

    public static SdkUserInfo parseFromJson(String info) {
        try {
            // Bad JSON text or any one of the sixteen keys missing throws JSONException, so the
            // whole parse yields null rather than a partial object.
            JSONObject jo = new JSONObject(info);
            SdkUserInfo ui = new SdkUserInfo();
            // getString turns non-string JSON values into text, so {"vipLevel":3} gives "3".
            // Fields are assigned directly, without the setters.
            ui.Ingot = jo.getString("ingot");
            ui.PlayerId = jo.getString("playerId");
            ui.FactionName = jo.getString("factionName");
            ui.VipLevel = jo.getString("vipLevel");
            ui.ServerName = jo.getString("serverName");
            ui.PlayerLevel = jo.getString("playerLevel");
            ui.ServerId = jo.getString("serverId");
            ui.PlayerName = jo.getString("playerName");
            ui.CampId = jo.getString("campId");
            ui.RoleSex = jo.getString("roleSex");
            ui.CareerId = jo.getString("careerId");
            ui.Experience = jo.getString("experience");
            ui.Coin = jo.getString("coin");
            ui.Payment = jo.getString("payment");
            ui.RoleCTime = jo.getString("roleCTime");
            ui.SceneValue = jo.getString("sceneValue");
            return ui;
        } catch (JSONException e) {
            return null;
        }
    }
}
