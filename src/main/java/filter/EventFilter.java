package filter;

import java.util.Map;

/** Decides which map and pair events Tracker sends. No drop list reaches the program, so every event passes. */
public class EventFilter {
    private static final EventFilter INSTANCE = new EventFilter();

    public static EventFilter getInstance() {
        return INSTANCE;
    }

    public boolean acceptMap(String name, Map<String, Object> map) {
        return true;
    }

    public boolean acceptPair(String name, String value) {
        return true;
    }
}
