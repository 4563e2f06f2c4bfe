package analytics;

/** tracker.Tracker under the name ads.AdManager sends JSON events by (trackJsonDefault). */
public class EventTracker extends tracker.Tracker {
}
