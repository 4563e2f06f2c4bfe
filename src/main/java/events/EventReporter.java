package events;

import java.util.Collections;
import java.util.Map;

/** tracker.Tracker's map events under the name billing and MaxMediation report by. */
public class EventReporter extends tracker.Tracker {

    public static void report(String name, Map<String, Object> map) {
        trackMap(name, map);
    }

    // a map event named by the category, holding the name and its value
    public static void track(String category, String name, Object value) {
        trackMap(category, Collections.singletonMap(name, value));
    }
}
