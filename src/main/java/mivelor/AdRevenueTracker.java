/*
 * Reports each ad event from an ad object to several sinks. trackAd first passes the ad's network
 * name through normalizeNetworkName. It then hands the unit id, revenue, placement and normalized
 * name to AdEventLogger.logAd. Next it calls sendTrack, which builds an event name from the pair
 * and event type and sends it to AdjustFacade.track and FirebaseReporter.setUserProperty. Only
 * when the event type matches one decoded constant does trackAd also build a JSON object
 * describing the ad and pass its text to MaxMediation.notifyListener. All members are static and
 * share only TAG.
 */
package mivelor;

import analytics_fruits.AdEventLogger;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.appsflyer.FirebaseReporter;
import com.appsflyer.MaxMediation;

import org.json.JSONObject;

public class AdRevenueTracker {
    /**
     * Log tag used only when normalizeNetworkName meets a name no branch matches; it is decoded
     * once, when the class loads.
     */
    private static String TAG = strings_fruits.StringCodec.xorToString(new byte[]{}, "");

    /**
     * Overload for callers that hold the ad as Object. The cast throws ClassCastException when the
     * argument is not a MaxAd. A null passes through to the typed overload, where getNetworkName
     * throws NullPointerException.
     */
    public static void trackAd(String eventType, String pair, Object maxAd) {
        trackAd(eventType, pair, (MaxAd) maxAd);
    }

    /**
     * Normalization runs before logging and sendTrack, so both of them see the normalized name.
     * Exceptions from logAd are not caught here and would stop sendTrack and the JSON step from
     * running.
     */
    public static void trackAd(String eventType, String pair, MaxAd maxAd) {
        String networkName = maxAd.getNetworkName();
        // normalizeNetworkName calls equals on its argument, so a null network name throws
        // NullPointerException here, before anything is logged.
        networkName = normalizeNetworkName(networkName);
        // The ad unit id goes in twice, as the third and the eighth argument, with fixed decoded
        // strings between them; the argument order has to follow logAd's parameter list.
        AdEventLogger.logAd(
                strings_fruits.StringCodec.xorToString(new byte[]{}, ""),
                pair,
                maxAd.getAdUnitId(),
                strings_fruits.StringCodec.xorToString(new byte[]{}, ""),
                eventType,
                maxAd.getRevenue(),
                strings_fruits.StringCodec.xorToString(new byte[]{}, ""),
                maxAd.getAdUnitId(),
                networkName,
                maxAd.getNetworkPlacement()
        );
        // pair becomes requestID inside sendTrack, where it also starts the event name.
        sendTrack(pair, eventType, networkName);
        // Any exception while building or sending the JSON is swallowed, so a failure here leaves
        // the earlier logging and tracking in place.
        try {
            // TextUtils.equals is null-safe, so a null eventType does not throw here.
            if (TextUtils.equals(eventType, strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
                JSONObject object = new JSONObject();
                object.put(strings_fruits.StringCodec.xorToString(new byte[]{}, ""), pair);
                // Revenue is written under two keys, here and again below. JSONObject.put throws
                // JSONException for a NaN or infinite double, and the catch discards it, so such a
                // value sends no notification.
                object.put(strings_fruits.StringCodec.xorToString(new byte[]{}, ""), maxAd.getRevenue());
                object.put(strings_fruits.StringCodec.xorToString(new byte[]{}, ""),
                        strings_fruits.StringCodec.xorToString(new byte[]{}, ""));
                object.put(strings_fruits.StringCodec.xorToString(new byte[]{}, ""),
                        maxAd.getNetworkName());
                object.put(strings_fruits.StringCodec.xorToString(new byte[]{}, ""),
                        maxAd.getFormat().getDisplayName());
                object.put(strings_fruits.StringCodec.xorToString(new byte[]{}, ""),
                        maxAd.getAdUnitId());
                object.put(strings_fruits.StringCodec.xorToString(new byte[]{}, ""),
                        maxAd.getRevenue());
                object.put(strings_fruits.StringCodec.xorToString(new byte[]{}, ""),
                        strings_fruits.StringCodec.xorToString(new byte[]{}, ""));
                // The listener receives the serialized JSON text, not the JSONObject itself.
                MaxMediation.notifyListener(object.toString());
            }
        } catch (Exception ignored) {
        }

    }


    // Normalize ad network names to consistent values; unknown names are logged and returned unchanged
    public static String normalizeNetworkName(String networkName) {
        // Tests run from top to bottom and the first match returns, so a later branch that tests a
        // string already tested above is never reached. Some branches accept two or three inputs
        // and map them all to one output. Each call decodes every compared string again, so a name
        // near the end of the chain decodes more strings than one near the top.
        if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))
                || networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))
                || networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))
                || networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else if (networkName.equals(strings_fruits.StringCodec.xorToString(new byte[]{}, ""))) {
            return strings_fruits.StringCodec.xorToString(new byte[]{}, "");
        } else {
            // A name that matches no branch is logged at error level with the name appended, then
            // returned unchanged.
            Log.e(TAG, strings_fruits.StringCodec.xorToString(new byte[]{}, "") + networkName);
            return networkName;
        }
    }

    // Helper method to send tracking data
    private static void sendTrack(String requestID, String eventType, String networkName) {
        recordPair(eventType, requestID);
        // The event name joins requestID and eventType with a decoded separator. For example, "r1"
        // and "imp" give "r1", then the separator, then "imp". A null requestID turns into the
        // text "null" through string concatenation.
        String eventName = requestID + strings_fruits.StringCodec.xorToString(new byte[]{}, "") + eventType;
        // Each sink has its own try block, so a failure in AdjustFacade still lets the user
        // property be set; errors are only printed.
        try {
            com.appsflyer.AdjustFacade.track(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The event name is the user-property key and the normalized network name is its
            // value, so each pair and event-type combination maps to a single key.
            FirebaseReporter.setUserProperty(app_fruits.ContextHolder.getContext(), eventName, networkName);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // No-op
    private static void recordPair(String eventType, String requestID) {
    }
}
