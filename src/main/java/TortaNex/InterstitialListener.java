package TortaNex;

/**
 * Listener class/interface for interstitials for visibility into the
 * behind the scenes actions
 */
public interface InterstitialListener<T> {
    /**
     * Event notification that interstitial is loaded and ready to show
     */
    default void onAdLoaded(T ad) {}

    /**
     * Event notification that interstitial failed to load
     */
    default void onAdFailedToLoad(T ad) {}

    /**
     * Event notification that interstitial has closed
     */
    void onAdClosed(T ad);

    // The shown and clicked events, under the names the other callers use; the type argument is the ad type each caller knows
    default void onAdShown(T ad) { onAdShow(ad); }

    default void onAdShow(T ad) {}

    default void onAdClicked(T ad) {}
}
