/*
 * Three static aliases over util.EventTracker: trackPair goes to logPair, trackMap to logParams
 * and trackMapValue to logParamsCount. Each passes its arguments straight through and keeps no
 * state of its own.
 */
package util_fruits;

import android.content.Context;

import java.util.Map;

/** util.EventTracker under the names the bridge calls. */
public class EventTracker extends util.EventTracker {

    public static void trackPair(Context context, String eventName, String label) {
        logPair(context, eventName, label);
    }

    public static void trackMap(Context context, String eventName, Map<String, String> params) {
        logParams(context, eventName, params);
    }

    public static void trackMapValue(Context context, String eventName, Map<String, String> params, int value) {
        logParamsCount(context, eventName, params, value);
    }
}
