package analytics_fruits;

/** tracker.Tracker under the name mivelor.AdRevenueTracker logs ads by (logAd). */
public class AdEventLogger extends tracker.Tracker {
}
