/*
 * Adds two static aliases over tracker.Tracker: track forwards to trackCountFlagged and logEvent
 * forwards to trackMap, with every argument passed on unchanged.
 */
package tracking;

import java.util.Map;

/** tracker.Tracker under the name the bootstrap, crash reporter and purchases call, with their names for two of its methods. */
public class Tracker extends tracker.Tracker {

    public static void track(String name, int value, boolean immediate) {
        trackCountFlagged(name, value, immediate);
    }

    public static void logEvent(String name, Map<String, Object> map) {
        trackMap(name, map);
    }
}
