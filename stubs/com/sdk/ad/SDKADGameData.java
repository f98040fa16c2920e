/*
 * Stand-in for the loading program's game event data (the host's part, not this SDK's): the
 * game fills the fields, the SDK reads them through the getters.
 */
package com.sdk.ad;

public class SDKADGameData {

    public String gem = "0";
    public String partName = "";
    public String vipLevel = "0";
    public String serverId = "";
    public String serverName = "";
    public String playerId = "";
    public String playerName = "";
    public String playerLevel = "0";
    public String silver = "0";
    public String sex = "0";
    public String rmbMoney = "0";
    public String createRoleTime = "";

    public String getGem() { return gem; }
    public String getPartName() { return partName; }
    public String getVipLevel() { return vipLevel; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getPlayerId() { return playerId; }
    public String getPlayerName() { return playerName; }
    public String getPlayerLevel() { return playerLevel; }
    public String getSilver() { return silver; }
    public String getSex() { return sex; }
    public String getRMBMoney() { return rmbMoney; }
    public String getCreateRoleTime() { return createRoleTime; }
}
