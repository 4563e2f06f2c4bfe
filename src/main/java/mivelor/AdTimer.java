/*
 * Returns the larger of the two managers' last-show times, so a show through either one counts for
 * the interval. For example, times of 1000 and 2500 give 2500.
 */
package mivelor;

/** The last full-screen ad's time for the interstitial's interval gate: the later of MAX's and the waterfall's. */
public class AdTimer {
    private static final AdTimer INSTANCE = new AdTimer();

    public static AdTimer getInstance() {
        return INSTANCE;
    }

    protected AdTimer() {
    }

    public long getLastShowTime() {
        return Math.max(com.appsflyer.ad.AdManager.getInstance().getLastShowTime(),
                ads.AdManager.getInstance().getLastAdShownTime());
    }
}
