package core;

/** billing.AppUtils under the name core.SdkUtils: plain values, as the tracker's prefs (tracker.Prefs) store them. */
public class SdkUtils extends billing.AppUtils {
}
