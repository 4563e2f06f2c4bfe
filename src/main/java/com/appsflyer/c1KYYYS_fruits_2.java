package com.appsflyer;

import com.adjust.sdk.Adjust;

import java.util.Map;

/** AdjustTracker under the name its callers use, with the device id, rd type and attribution they ask for. */
public class c1KYYYS_fruits_2 extends AdjustTracker {

    public static boolean RalsaVex(String eventName) {
        return trackEvent(eventName);
    }

    public static boolean c1KYYYS_fruits(String eventName, double amount, String currency, String orderId) {
        return trackEvent(eventName, amount, currency, orderId);
    }

    public static void c1KYYYS_fruits(Map<String, String> eventTokens) {
        setCustomParams(eventTokens);
    }

    // the Adjust device id
    public static String RalsaVex() {
        return Adjust.getAdid();
    }

    public static String getRdType() {
        return NaceoMK_fruits.KKNTJDc_fruits_2.BvvbZ9q_fruits(NaceoMK_fruits.BvvbZ9q_fruits_2.OZxw2ad_fruits(), talriTec.AdjustKeys.KEY_ADJUST_RD_TYPE, "");
    }

    // the attribution network stored when Adjust reported it
    public static String getAttribution() {
        return getSavedNetwork();
    }
}
