/*
 * Singleton relaying each callback as one call on the AdsManager singleton, so several sources end
 * up on one target. Rewarded, interstitial and generic shows all become onAdShown, and all clicks
 * become onInterstitialAdClicked. Interstitial and generic closes become onAdDismissed, while a
 * rewarded close keeps onRewardedVideoAdClosed. Status text from reportSelteRa and log goes to
 * logError; results and events go to setCustomData.
 */
package analytics;

import AlvoLia.AdsManager;

/** What ads.AdBridge hears from the ad facade, handed to the game through the ad session's relay (AlvoLia.AdsManager). */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void reportSelteRa(String state) {
        AdsManager.getInstance().logError(state);
    }

    public void reportResult(String result) {
        AdsManager.getInstance().setCustomData(result);
    }

    public void onRewardedVideoAdShow(String placement) {
        AdsManager.getInstance().onAdShown(placement);
    }

    public void onRewardedVideoAdClicked(String placement) {
        AdsManager.getInstance().onInterstitialAdClicked(placement);
    }

    /**
     * The only relay that reaches onAdRewarded.
     */
    public void onRewardedVideoAdRewarded(String placement) {
        AdsManager.getInstance().onAdRewarded(placement);
    }

    /**
     * Kept apart from the other closes so AdsManager can tell a rewarded close from an
     * interstitial one.
     */
    public void onRewardedVideoAdClosed(String placement) {
        AdsManager.getInstance().onRewardedVideoAdClosed(placement);
    }

    public void onInterstitialAdShow(String placement) {
        AdsManager.getInstance().onAdShown(placement);
    }

    public void onInterstitialAdClicked(String placement) {
        AdsManager.getInstance().onInterstitialAdClicked(placement);
    }

    public void onInterstitialAdClosed(String placement) {
        AdsManager.getInstance().onAdDismissed(placement);
    }

    public void onAdShow(String placement) {
        AdsManager.getInstance().onAdShown(placement);
    }

    public void onAdClicked(String placement) {
        AdsManager.getInstance().onInterstitialAdClicked(placement);
    }

    public void onAdClosed(String placement) {
        AdsManager.getInstance().onAdDismissed(placement);
    }

    public void log(String line) {
        AdsManager.getInstance().logError(line);
    }

    public void reportEvent(String event) {
        AdsManager.getInstance().setCustomData(event);
    }

    /**
     * Ready and failed reports carry the ad id as their only argument.
     */
    public void reportReady(String adId) {
        AdsManager.getInstance().onAdLoaded(adId);
    }

    public void reportFailed(String adId) {
        AdsManager.getInstance().onAdFailed(adId);
    }
}
