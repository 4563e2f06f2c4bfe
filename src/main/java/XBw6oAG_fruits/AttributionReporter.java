/*
 * Static track overloads chosen by argument type. A string value or a JSON object goes with its
 * immediate flag to the flagged trackers.
 */
package XBw6oAG_fruits;

import org.json.JSONObject;

import java.util.HashMap;

/** tracker.Tracker under the name the Adjust tracker reports attribution by. */
public class AttributionReporter extends tracker.Tracker {

    public static void track(String name, String value, boolean immediate) {
        trackPairFlagged(name, value, immediate);
    }

    public static void track(String name, JSONObject data, boolean immediate) {
        trackJsonFlagged(name, data, immediate);
    }

    /**
     * A map takes no immediate flag and goes to trackMap.
     */
    public static void track(String name, HashMap<String, Object> map) {
        trackMap(name, map);
    }
}
