package analytics;

/** billing.AppUtils under the name analytics.Utils: plain values, as the tracker's prefs (tracker.Prefs) store them. */
public class Utils extends billing.AppUtils {
}
