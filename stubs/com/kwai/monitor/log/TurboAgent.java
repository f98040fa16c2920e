/*
 * Stand-in for the Kuaishou ad tracker (an ad service): it records the calls and sends nothing.
 */
package com.kwai.monitor.log;

import java.util.ArrayList;
import java.util.List;

public class TurboAgent {

    public static TurboConfig config;
    public static final List<String> EVENTS = new ArrayList<>();

    public static void init(TurboConfig turboConfig) {
        config = turboConfig;
    }

    public static void onRegister() {
        EVENTS.add("register");
    }

    public static void onPay(double amount) {
        EVENTS.add("pay " + amount);
    }
}
