package mivelor;

/**
 * The time of the last full-screen ad, which the interstitial's interval gate reads: the later of the MAX helpers'
 * (com.appsflyer.ad.AdManager: MAX interstitials, rewarded shows and closes) and the waterfall's (ads.AdManager:
 * every interstitial it shows).
 */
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
