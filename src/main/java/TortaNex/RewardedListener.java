package TortaNex;

/**
 * Listener class/interface for rewarded ads for visibility into the
 * behind the scenes actions
 */
public interface RewardedListener {
    /**
     * Event notification that ad is loaded and ready to show
     */
    void onAdLoaded(RewardedAd ad);

    /**
     * Event notification that ad failed to load
     */
    void onAdFailedToLoad(RewardedAd ad);

    /**
     * Event notification that ad has opened
     */
    void onAdOpened(RewardedAd ad);

    /**
     * Event notification that ad has closed
     */
    void onAdClosed(RewardedAd ad);
}
