/*
 * Wraps the Adjust SDK in static calls for app startup, attribution and event tracking. init
 * passes the Application to NaceoMK_fruits.AdjustSettings.init and
 * XBw6oAG_fruits.AttributionReporter.init, then, if a token is given, builds an AdjustConfig whose
 * listener saves the attribution network, records a first channel, calls an optional outside
 * listener and reports a JSON summary. It then reports a network, either saved earlier or read
 * from Adjust, and two fixed maps. The other methods take no context and use
 * NaceoMK_fruits.AdjustSettings.getApplication() instead. Events are sent only for names found in
 * the token map given to setCustomParams.
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 使用说明:
 *
 * 1. 初始化
 *
 *     AdjustTracker.init(this, "Adjust Token");
 *
 * 2. 事件统计
 *       AdjustTracker.trackEvent(eventName)
 *
 *       trackEvent(String eventName, double amount, String currency)
 *       或
 *       trackEvent(String eventName, double amount, String currency, String orderIdString)
 */
public class AdjustTracker {
    /**
     * Log tag for this class, computed once when the class loads.
     */
    private static String TAG = selrilix.XorCipher.xorToString(new byte[]{}, "");
    /**
     * Null means attribution callbacks do only their own saving and reporting.
     */
    private static OnAttributionChangedListener onAttributionChangedListener = null;

    public static void init(Application application, final String appToken) {
        // Taken before any setup so each attribution callback can report milliseconds since init
        // began, e.g. a start of 1000 and a callback at 1450 give 450.
        final long initStartTime = System.currentTimeMillis();

        NaceoMK_fruits.AdjustSettings.init(application);
        XBw6oAG_fruits.AttributionReporter.init(application);

        // A null token skips creating and starting Adjust, but the network report and the two map
        // reports below still run.
        if (appToken != null) {
            // The debug flag picks both the environment string given to AdjustConfig and verbose
            // SDK logging.
            boolean isDebuggable = NaceoMK_fruits.AdjustPrefs.isDebug(application);
            String environment = isDebuggable ? selrilix.XorCipher.xorToString(new byte[]{}, "") : selrilix.XorCipher.xorToString(new byte[]{}, "");
            AdjustConfig config = new AdjustConfig(application, appToken, environment);
            if (isDebuggable) {
                config.setLogLevel(LogLevel.VERBOSE);
            }
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution attribution) {
                    Log.v(selrilix.XorCipher.xorToString(new byte[]{}, ""), selrilix.XorCipher.xorToString(new byte[]{}, "") + attribution.network);
                    try {
                        // An empty network skips saving and the channel step, but the outside
                        // listener and the JSON report still run.
                        if (!TextUtils.isEmpty(attribution.network)) {
                            Log.v(selrilix.XorCipher.xorToString(new byte[]{}, ""), selrilix.XorCipher.xorToString(new byte[]{}, "") + attribution.network);
                            // The network is saved on every callback, replacing the previous
                            // value.
                            NaceoMK_fruits.AdjustPrefs.putString(NaceoMK_fruits.AdjustSettings.getApplication(), selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.network);
                            String network = attribution.network.toLowerCase();
                            // A lowercased network that matches the fixed string is not treated as
                            // a channel.
                            if (!TextUtils.isEmpty(network) && !TextUtils.equals(network, selrilix.XorCipher.xorToString(new byte[]{}, ""))) {
                                String channel = NaceoMK_fruits.AdjustPrefs.getString(NaceoMK_fruits.AdjustSettings.getApplication(), selrilix.XorCipher.xorToString(new byte[]{}, ""), "");
                                // The channel is written and reported only while the stored one is
                                // empty, so the first qualifying network is kept and later ones
                                // are not reported here.
                                if (TextUtils.isEmpty(channel)) {
                                    NaceoMK_fruits.AdjustPrefs.putString(NaceoMK_fruits.AdjustSettings.getApplication(), selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.network);
                                    XBw6oAG_fruits.AttributionReporter.track(selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.network, true);
                                }
                            }
                        }

                        // Inside the same try, so an exception in the saving steps above skips the
                        // outside listener.
                        if (onAttributionChangedListener != null) {
                            onAttributionChangedListener.onAttributionChanged(attribution);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A separate try, so a failure in the block above does not stop this report.
                    try {
                        // Collects eleven attribution fields, each under its own key.
                        JSONObject json = new JSONObject();
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(json, selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.trackerToken);
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(json, selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.trackerName);
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(json, selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.network);
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(json, selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.campaign);
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(json, selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.adgroup);
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(json, selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.creative);
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(json, selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.clickLabel);
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(json, selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.adid);
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(json, selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.costType);
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(json, selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.costAmount);
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(json, selrilix.XorCipher.xorToString(new byte[]{}, ""), attribution.costCurrency);

                        // Elapsed time from init start to this callback, in milliseconds.
                        long initTime = System.currentTimeMillis() - initStartTime;
                        JSONObject statJson = new JSONObject();
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(statJson, selrilix.XorCipher.xorToString(new byte[]{}, ""), initTime);
                        NaceoMK_fruits.AdjustPrefs.putJsonValue(statJson, selrilix.XorCipher.xorToString(new byte[]{}, ""), json);
                        // statJson carries both the elapsed time and the attribution JSON.
                        XBw6oAG_fruits.AttributionReporter.track(selrilix.XorCipher.xorToString(new byte[]{}, ""), statJson, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The listener is set on the config before this call because the config is what
            // onCreate receives.
            Adjust.onCreate(config);
        }

        Log.v(TAG, selrilix.XorCipher.xorToString(new byte[]{}, ""));

        // Uses a network stored by an earlier callback; when nothing is stored yet, the else
        // branch asks Adjust directly.
        String savedNetwork = getSavedNetwork();
        if (!TextUtils.isEmpty(savedNetwork)) {
            XBw6oAG_fruits.AttributionReporter.track(selrilix.XorCipher.xorToString(new byte[]{}, ""), savedNetwork, true);
        } else {
            // No saved network yet: fall back to the attribution Adjust already holds
            try {
                // getAttribution can return null, which leaves networkName empty; any exception is
                // printed so init still reaches the map reports.
                AdjustAttribution attr = Adjust.getAttribution();
                String networkName = "";
                if (attr != null) {
                    networkName = attr.network;
                }
                Log.v(TAG, selrilix.XorCipher.xorToString(new byte[]{}, "") + networkName);
                // Lowercased and checked against a fixed string, as in the listener; an empty or
                // matching name is not reported.
                if (!TextUtils.isEmpty(networkName) && !TextUtils.equals(networkName.toLowerCase(), selrilix.XorCipher.xorToString(new byte[]{}, ""))) {
                    XBw6oAG_fruits.AttributionReporter.track(selrilix.XorCipher.xorToString(new byte[]{}, ""), networkName, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both maps are filled in initializer blocks of anonymous HashMap subclasses and are
        // reported whether or not a token was given.
        HashMap<String, Object> userMap = new HashMap<String, Object>(){
            {
                put(selrilix.XorCipher.xorToString(new byte[]{}, ""), selrilix.XorCipher.xorToString(new byte[]{}, ""));
                put(selrilix.XorCipher.xorToString(new byte[]{}, ""), selrilix.XorCipher.xorToString(new byte[]{}, ""));
            }
        };
        XBw6oAG_fruits.AttributionReporter.track(selrilix.XorCipher.xorToString(new byte[]{}, ""), userMap);
        HashMap<String, Object> adjustMap = new HashMap<String, Object>() {
            {
                put(selrilix.XorCipher.xorToString(new byte[]{}, ""), selrilix.XorCipher.xorToString(new byte[]{}, ""));
                // The SDK version comes from Adjust at run time.
                put(selrilix.XorCipher.xorToString(new byte[]{}, ""), Adjust.getSdkVersion());
            }
        };
        XBw6oAG_fruits.AttributionReporter.track(selrilix.XorCipher.xorToString(new byte[]{}, ""), adjustMap);
    }

    /**
     * Returns "" when nothing is stored.
     */
    public static String getSavedNetwork() {
        return NaceoMK_fruits.AdjustPrefs.getString(NaceoMK_fruits.AdjustSettings.getApplication(), selrilix.XorCipher.xorToString(new byte[]{}, ""), "");
    }

    /**
     * Returns "" when nothing is stored.
     */
    public static String getSavedCampaign() {
        return NaceoMK_fruits.AdjustPrefs.getString(NaceoMK_fruits.AdjustSettings.getApplication(), selrilix.XorCipher.xorToString(new byte[]{}, ""), "");
    }

    public static void onResume() {
        Adjust.onResume();
    }

    public static void onPause() {
        Adjust.onPause();
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        AdjustTracker.onAttributionChangedListener = listener;
    }

    /**
     * Revenue is set only when amount is at least zero and currency is non-empty, so the overloads
     * pass -1 for no revenue; 0 with a currency still sets revenue 0. Always returns true once
     * Adjust.trackEvent has been called.
     */
    private static boolean sendAdjustEvent(String eventName, String eventToken, double amount, String currency, String orderIdString) {
        AdjustEvent event = new AdjustEvent(eventToken);
        if (amount >= 0 && !TextUtils.isEmpty(currency)) {
            event.setRevenue(amount, currency);
        }

        if (!TextUtils.isEmpty(orderIdString)) {
            event.setOrderId(orderIdString);
        }
        Adjust.trackEvent(event);
        // In debug mode, logs every parameter, including null currency or order id.
        if (NaceoMK_fruits.AdjustPrefs.isDebug(NaceoMK_fruits.AdjustSettings.getApplication())) {
            Log.v(TAG, selrilix.XorCipher.xorToString(new byte[]{}, "") + eventName + selrilix.XorCipher.xorToString(new byte[]{}, "") + eventToken + selrilix.XorCipher.xorToString(new byte[]{}, "") + amount + selrilix.XorCipher.xorToString(new byte[]{}, "") + currency + selrilix.XorCipher.xorToString(new byte[]{}, "") + orderIdString);
        }

        return true;
    }

    /**
     * Sends only when the name is in the token map; otherwise logs at debug level and returns
     * false. A name mapped to null passes containsKey, so a null token reaches AdjustEvent.
     */
    public static boolean trackEvent(String eventName, double amount, String currency, String orderIdString) {
        if (NaceoMK_fruits.AdjustSettings.getEventTokens().containsKey(eventName)) {
            String eventToken = NaceoMK_fruits.AdjustSettings.getEventTokens().get(eventName);
            return sendAdjustEvent(eventName, eventToken, amount, currency, orderIdString);
        }
        Log.d(TAG, selrilix.XorCipher.xorToString(new byte[]{}, "") + eventName);
        return false;
    }

    /**
     * No order id.
     */
    public static boolean trackEvent(String eventName, double amount, String currency) {
        return trackEvent(eventName, amount, currency, null);
    }

    /**
     * -1 and null currency mean no revenue is attached.
     */
    public static boolean trackEvent(String eventName) {
        return trackEvent(eventName, -1, null, null);
    }

    /**
     * A null map is replaced with an empty one, so this call never stores null.
     */
    public static void setCustomParams(Map<String, String> eventTokens) {
        NaceoMK_fruits.AdjustSettings.setEventTokens(eventTokens != null ? eventTokens : new HashMap<String, String>());
    }

    /**
     * Same lookup and send as trackEvent; only an unknown name is logged at info level instead.
     */
    public static boolean trackEventInfo(String eventName, double amount, String currency, String orderIdString) {
        if (NaceoMK_fruits.AdjustSettings.getEventTokens().containsKey(eventName)) {
            String eventToken = NaceoMK_fruits.AdjustSettings.getEventTokens().get(eventName);
            return sendAdjustEvent(eventName, eventToken, amount, currency, orderIdString);
        }
        Log.i(TAG, selrilix.XorCipher.xorToString(new byte[]{}, "") + eventName);
        return false;
    }

    /**
     * No order id.
     */
    public static boolean trackEventInfo(String eventName, double amount, String currency) {
        return trackEventInfo(eventName, amount, currency, null);
    }

    /**
     * -1 and null currency mean no revenue is attached.
     */
    public static boolean trackEventInfo(String eventName) {
        return trackEventInfo(eventName, -1, null, null);
    }
}
