package tracking;

/** tracker.Tracker under the name the AdMob app-open ad logs ads by (logAd). */
public class AdEventLogger extends tracker.Tracker {
}
