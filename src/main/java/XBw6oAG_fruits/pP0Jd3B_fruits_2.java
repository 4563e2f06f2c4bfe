package XBw6oAG_fruits;

import org.json.JSONObject;

import java.util.HashMap;

/** tracker.Tracker under the name the Adjust tracker reports attribution by. */
public class pP0Jd3B_fruits_2 extends tracker.Tracker {

    public static void ARkrjXn_fruits(String name, String value, boolean immediate) {
        trackPairFlagged(name, value, immediate);
    }

    public static void ARkrjXn_fruits(String name, JSONObject data, boolean immediate) {
        trackJsonFlagged(name, data, immediate);
    }

    public static void ARkrjXn_fruits(String name, HashMap<String, Object> map) {
        trackMap(name, map);
    }
}
