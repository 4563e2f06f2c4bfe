/*
 * Puts short static names over the inherited tracker. The event, revenue and token calls pass
 * straight to the parent and return what it returns, getAdid asks the Adjust SDK directly,
 * getRdType reads a stored preference with an empty default, and getAttribution returns the
 * network the parent saved.
 */
package com.appsflyer;

import com.adjust.sdk.Adjust;

import java.util.Map;

/** AdjustTracker for its callers, with the device id, rd type and attribution they ask for. */
public class AdjustFacade extends AdjustTracker {

    public static boolean track(String eventName) {
        return trackEvent(eventName);
    }

    public static boolean trackRevenue(String eventName, double amount, String currency, String orderId) {
        return trackEvent(eventName, amount, currency, orderId);
    }

    public static void setEventTokens(Map<String, String> eventTokens) {
        setCustomParams(eventTokens);
    }

    // the Adjust device id
    public static String getAdid() {
        return Adjust.getAdid();
    }

    public static String getRdType() {
        return NaceoMK_fruits.AdjustPrefs.getString(NaceoMK_fruits.AdjustSettings.getApplication(), talriTec.AdjustKeys.KEY_ADJUST_RD_TYPE, "");
    }

    // the attribution network stored when Adjust reported it
    public static String getAttribution() {
        return getSavedNetwork();
    }
}
