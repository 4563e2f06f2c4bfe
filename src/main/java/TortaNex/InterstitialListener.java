package TortaNex;

/**
 * Listener class/interface for interstitials for visibility into the
 * behind the scenes actions
 */
public interface InterstitialListener {
    /**
     * Event notification that interstitial is loaded and ready to show
     */
    void onAdLoaded(InterstitialAd ad);

    /**
     * Event notification that interstitial failed to load
     */
    void onAdFailedToLoad(InterstitialAd ad);

    /**
     * Event notification that interstitial has closed
     */
    void onAdClosed(InterstitialAd ad);
}
