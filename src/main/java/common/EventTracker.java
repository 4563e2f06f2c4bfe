/*
 * Passes the name, the map and both flags through in the same order, adding no behaviour of its
 * own.
 */
package common;

import java.util.Map;

/** tracker.Tracker's trackMapFiltered under the name ActivitySessionTracker calls. */
public class EventTracker extends tracker.Tracker {

    public static void trackEvent(String name, Map<String, Object> map, boolean immediate, boolean applyFilter) {
        trackMapFiltered(name, map, immediate, applyFilter);
    }
}
