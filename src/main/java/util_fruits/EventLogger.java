/*
 * logEvent passes its context, event name and string map unchanged to the inherited logParams. It
 * adds no checks and keeps no state of its own.
 */
package util_fruits;

import android.content.Context;

import java.util.Map;

/** util.EventTracker's logParams under the name the install-referrer manager calls. */
public class EventLogger extends util.EventTracker {

    public static void logEvent(Context context, String eventName, Map<String, String> params) {
        logParams(context, eventName, params);
    }
}
