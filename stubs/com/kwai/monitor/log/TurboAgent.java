/*
 * Stand-in for the Kuaishou ad tracker (an ad service): it sends nothing.
 */
package com.kwai.monitor.log;

public class TurboAgent {

    public static void init(TurboConfig turboConfig) {
    }

    public static void onRegister() {
    }

    public static void onPay(double amount) {
    }
}
