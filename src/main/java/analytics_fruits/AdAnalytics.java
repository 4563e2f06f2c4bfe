package analytics_fruits;

/** tracker.Tracker under the name the Bigo rewarded manager logs ads by (logAd). */
public class AdAnalytics extends tracker.Tracker {
}
