/*
 * Stand-in for the conversion tracker's event reporter (an ad service): it sends nothing.
 */
package com.bytedance.ads.convert.event;

import org.json.JSONObject;

public class ConvertReportHelper {

    public static void onEventV3(String event, JSONObject params) {
    }

    public static void onEventRegister(String method, boolean success) {
    }

    public static void onEventPurchase(String type, String name, String id, int count, String channel,
                                       String currency, boolean success, int amount) {
    }
}
