package analytics;

/** tracker.Tracker under the name the interactive ads log ads and read the IDFA by (logAd, getIDFA). */
public class AnalyticsHelper extends tracker.Tracker {
}
