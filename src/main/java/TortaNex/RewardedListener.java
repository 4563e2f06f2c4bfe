package TortaNex;

/**
 * Listener class/interface for rewarded ads for visibility into the
 * behind the scenes actions
 */
public interface RewardedListener<T> {
    /**
     * Event notification that ad is loaded and ready to show
     */
    default void onAdLoaded(T ad) {}

    /**
     * Event notification that ad failed to load
     */
    default void onAdFailedToLoad(T ad) {}

    /**
     * Event notification that ad has opened
     */
    default void onAdOpened(T ad) { onAdShow(ad); }

    /**
     * Event notification that ad has closed
     */
    void onAdClosed(T ad);

    // The same events under the names the other callers use; the type argument is the ad type each caller knows
    default void onAdShown(T ad) { onAdOpened(ad); }

    default void onAdShow(T ad) {}

    default void onAdClicked(T ad) {}

    default void onRewarded(T ad) {}
}
