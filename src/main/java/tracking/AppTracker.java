package tracking;

/** tracker.Tracker under the name SpinManager logs ads and reads the uid by (logAd, getUid). */
public class AppTracker extends tracker.Tracker {
}
