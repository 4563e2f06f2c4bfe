/*
 * Two read-only getters, network and placement; the interface carries no other state.
 */
package mediation;

/** What ads.AdManager reads of an interstitial in the waterfall's events; ads.InterstitialAd (TortaNex.BaseAd) answers it. */
public interface InterstitialAdInfo {
    String getNetwork();

    String getPlacement();
}
