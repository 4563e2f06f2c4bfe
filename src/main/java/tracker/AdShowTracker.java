/*
 * A singleton that stamps the current show time on com.appsflyer.ad.AdManager each time a show is
 * reported.
 */
package tracker;

/** Marks a rewarded ad's show as the last full-screen ad's time (com.appsflyer.ad.AdManager), which mivelor.AdTimer reads. */
public class AdShowTracker {
    private static final AdShowTracker INSTANCE = new AdShowTracker();

    public static AdShowTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Each call overwrites the previous time, so only the most recent show is kept.
     */
    public void onAdShown() {
        com.appsflyer.ad.AdManager.getInstance().updateLastShowTime();
    }
}
