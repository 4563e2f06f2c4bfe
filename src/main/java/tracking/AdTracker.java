package tracking;

/** tracker.Tracker under the name RewardVideoManager logs ads by (logAd). */
public class AdTracker extends tracker.Tracker {
}
