/*
 * Static adapters that route three reporting calls to util.EventTracker. A valued event with
 * params goes to logParamsCount, a bare event name goes to trackRaw, and a user property goes to
 * logPair as a name and value pair.
 */
package reporting;

import android.content.Context;

import java.util.Map;

/** util.EventTracker under the names Tracker reports its secondary events by. */
public class EventReporter extends util.EventTracker {

    public static void logEventWithValue(Context context, String eventName, Map<String, String> params, int value) {
        logParamsCount(context, eventName, params, value);
    }

    public static void logEvent(Context context, String eventName) {
        trackRaw(context, eventName);
    }

    public static void setUserProperty(Context context, String name, String value) {
        logPair(context, name, value);
    }
}
