package common;

/** tracker.Tracker under the name the CashCat mediation logs ads by (logAd). */
public class AdEventLogger extends tracker.Tracker {
}
