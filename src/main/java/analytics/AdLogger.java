package analytics;

/** tracker.Tracker under the name the AdFly mediation logs ads by (logAd). */
public class AdLogger extends tracker.Tracker {
}
