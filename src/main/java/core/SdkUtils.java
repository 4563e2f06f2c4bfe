package core;

/** talriTec.PrefsUtils under the name core.SdkUtils: the tracker's prefs file (tracker.Prefs), and the clock and POST of billing.AppUtils. */
public class SdkUtils extends talriTec.PrefsUtils {

    public static int getCurrentTime() {
        return billing.AppUtils.getCurrentTime();
    }

    public static String postHttp(String url, String body) {
        return billing.AppUtils.postHttp(url, body);
    }
}
