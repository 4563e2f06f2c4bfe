package analytics;

/** talriTec.PrefsUtils under the name analytics.Utils: the tracker's prefs file (tracker.Prefs), and the clock of billing.AppUtils. */
public class Utils extends talriTec.PrefsUtils {

    public static int getCurrentTime() {
        return billing.AppUtils.getCurrentTime();
    }
}
