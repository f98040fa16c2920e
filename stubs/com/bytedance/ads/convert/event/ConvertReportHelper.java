/*
 * Stand-in for the conversion tracker's event reporter (an ad service): it records each event in
 * memory and sends nothing.
 */
package com.bytedance.ads.convert.event;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ConvertReportHelper {

    public static final List<String> EVENTS = new ArrayList<>();

    public static void onEventV3(String event, JSONObject params) {
        EVENTS.add(event + " " + params);
    }

    public static void onEventRegister(String method, boolean success) {
        EVENTS.add("register " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int count, String channel,
                                       String currency, boolean success, int amount) {
        EVENTS.add("purchase " + name + " " + channel + " " + amount + " " + success);
    }
}
