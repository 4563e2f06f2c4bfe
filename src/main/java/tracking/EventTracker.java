package tracking;

/** tracking.Tracker under the name RQGtAZp_fruits_2 and the billing manager call (init, trackMap, track). */
public class EventTracker extends Tracker {
}
