/*
 * Immutable role record: the constructor stores each argument as given and the getters hand the
 * same values back. All game facts stay strings, such as level "12" or power "3500".
 */
package com.selrelor.sdk.domain;

import org.json.JSONObject;

/**
 * One game role as reportRole hands it to SdkApi.uploadRole.
 */
public class RoleInfo {

    private final String id;
    private final String name;
    private final String level;
    private final String serverId;
    private final String serverName;
    private final String power;
    /**
     * Held by reference, not copied, so later edits to the JSONObject passed in show up through
     * getExt.
     */
    private final JSONObject ext;

    public RoleInfo(String id, String name, String level, String serverId, String serverName, String power,
            JSONObject ext) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.serverId = serverId;
        this.serverName = serverName;
        this.power = power;
        this.ext = ext;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getPower() {
        return power;
    }

    public JSONObject getExt() {
        return ext;
    }
}
