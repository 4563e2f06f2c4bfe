/*
 * Passes each call to the inherited trackValueFlagged unchanged, with the immediate flag given as
 * it came.
 */
package analytics_fruits;

/** tracker.Tracker's trackValueFlagged under the name the ads manager reports the consent state by. */
public class EventTracker extends tracker.Tracker {

    public static void track(String name, String value, boolean immediate) {
        trackValueFlagged(name, value, immediate);
    }
}
