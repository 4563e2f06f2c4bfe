package tracking;

/** tracking.Tracker under the name MaxMediation and the billing manager call (init, trackMap, track). */
public class EventTracker extends Tracker {
}
