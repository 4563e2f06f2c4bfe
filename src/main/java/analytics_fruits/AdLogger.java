package analytics_fruits;

/** tracker.Tracker under the name AdUnit logs ads by (logAd). */
public class AdLogger extends tracker.Tracker {
}
