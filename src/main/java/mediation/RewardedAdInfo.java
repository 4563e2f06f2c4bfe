/*
 * The same two getters as InterstitialAdInfo, here for rewarded ads.
 */
package mediation;

/** What ads.AdManager reads of a rewarded ad in the waterfall's events; ads.RewardedAd (TortaNex.BaseAd) answers it. */
public interface RewardedAdInfo {
    String getNetwork();

    String getPlacement();
}
