/*
 * Default methods forward eight AlvoLia callbacks to the listener's own methods, each passing its
 * argument on unchanged. An implementer therefore overrides only the listener names. Overriding
 * one of these defaults instead cuts that forward off.
 */
package mivelor;

import com.appsflyer.ProductEntry;
import com.appsflyer.SubscriptionOrder;

import java.util.List;

/**
 * AlvoLia.AdCallbacks, the game's callbacks, under the names mivelor.DefaultGameAdListener implements them by.
 * Where a name is the same it is the same callback; the events pair up by what they report. The boolean answers stay
 * AlvoLia's: AlvoLia.DefaultAdCallbacks gives them (the listener's boolean onAdRewarded takes validateSession's name).
 */
public interface GameAdListener extends AlvoLia.AdCallbacks {
    void onPreload();

    boolean shouldHandleAd(String adv);

    boolean onAdStatusChanged(boolean isAd);

    boolean onStringEvent(String event);

    void onAdLoadFailed(String adv);

    void onAdShowFailed(String adv);

    void onInterstitialAdClosed(String adv);

    void onRewardedVideoAdFinished(String adv);

    void onLotteryResult(String result);

    void onJackpotValue(String value);

    void onLotteryDetails(String details);

    boolean onAdsListFailed(List<ProductEntry> products);

    boolean onAdErrorsList(List<com.appsflyer.InAppOrder> orders);

    boolean onAdsListError(List<ProductEntry> products);

    boolean onAdsListLoaded(List<SubscriptionOrder> subscriptions);

    boolean onAdPreloadFailed(String type);

    boolean onAdRequestFailed(String type);

    boolean onAdClicked(String type);

    boolean onAdPlayStarted(String type);

    boolean onAdPlayCompleted(String type);

    boolean onAdPlayClosed(String type);

    boolean onAdSkipped(String type);

    boolean onAdPlayError(String type);

    boolean onAdPlayFailed(String type);

    @Override
    default void initialize() {
        // initialize takes no argument, so this is the only forward that passes nothing on.
        onPreload();
    }

    @Override
    default void logError(String errorAndStatus) {
        // The error-and-status text goes to onLotteryResult, and DefaultGameAdListener logs that
        // call without the text.
        onLotteryResult(errorAndStatus);
    }

    @Override
    default void onLoadStarted(String placement) {
        // The placement arrives as onJackpotValue's value: onLoadStarted("main") calls
        // onJackpotValue("main").
        onJackpotValue(placement);
    }

    @Override
    default void onAdFailed(String placement) {
        onAdLoadFailed(placement);
    }

    @Override
    default void onAdDismissed(String placement) {
        onInterstitialAdClosed(placement);
    }

    @Override
    default void onAdRewarded(String placement) {
        onRewardedVideoAdFinished(placement);
    }

    @Override
    default void onAdImpression(String placement) {
        // Impressions go to onLotteryDetails, not to onAdShown. onAdShown is a separate callback
        // inherited from AlvoLia.AdCallbacks, and this interface leaves it alone.
        onLotteryDetails(placement);
    }

    @Override
    default void onAdError(String placement) {
        // Show errors go to onAdShowFailed, while load failures from onAdFailed go to
        // onAdLoadFailed.
        onAdShowFailed(placement);
    }
}
