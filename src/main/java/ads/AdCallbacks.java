/*
 * Lets a class implement the game's callback interface by writing only the methods declared here.
 * Each default override of an AlvoLia.AdCallbacks method calls its paired method once, passing the
 * argument unchanged and returning that method's answer. An implementer must still supply
 * onAdError, which these defaults call but this interface does not declare.
 */
package ads;

import com.appsflyer.ProductEntry;
import com.appsflyer.SubscriptionOrder;

import java.util.List;

/**
 * AlvoLia.AdCallbacks, the game's callbacks, under the names ads.AdCallbacksAdapter implements them by. The two
 * declare the same callbacks in the same order; where a name is the same it is the same callback, the others pair
 * up in their order of declaration.
 */
public interface AdCallbacks extends AlvoLia.AdCallbacks {
    /**
     * Takes no argument; only initialize leads here.
     */
    void onAdLoaded();

    /**
     * Receives the consent flag from setConsent under the name tested.
     */
    boolean onAdStatusChanged(boolean tested);

    /**
     * setUserId lands here, so the user id arrives as placementAlias.
     */
    boolean onAdShowRequested(String placementAlias);

    void onAdOpened(String placementAlias);

    void onAdStarted(String placementAlias);

    void onAdEnded(String placementAlias);

    void onBannerClicked(String placementAlias);

    void onBannerFailed(String placementAlias);

    /**
     * The four list methods receive the lists as given, and their return value goes straight back
     * to the list setter's caller.
     */
    boolean onAdsListReceived(List<ProductEntry> adsList);

    boolean onAdsListOfAppReceived(List<com.appsflyer.InAppOrder> adsList);

    boolean onAdsListUpdated(List<ProductEntry> adsList);

    boolean onAdsListCached(List<SubscriptionOrder> adsList);

    /**
     * The twelve boolean methods from here on answer the parent's setters and checks; for example,
     * setReferrer("r") returns isInterstitialReady("r").
     */
    boolean hasAdForPlacement(String placementAlias);

    boolean canShowAd(String placementAlias);

    boolean isAdReady(String placementAlias);

    boolean isBannerReady(String placementAlias);

    boolean isInterstitialReady(String placementAlias);

    boolean isRewardedReady(String placementAlias);

    boolean isBannerShown(String placementAlias);

    boolean isInterstitialShown(String placementAlias);

    boolean isRewardedShown(String placementAlias);

    boolean isCached(String placementAlias);

    boolean isLoading(String placementAlias);

    /**
     * The parent's initialize becomes the no-argument onAdLoaded.
     */
    @Override
    default void initialize() {
        onAdLoaded();
    }

    /**
     * onAdError must come from the implementer, since it is not declared here.
     */
    @Override
    default void logError(String errorAndStatus) {
        onAdError(errorAndStatus);
    }

    @Override
    default boolean setConsent(boolean isConsentGiven) {
        return onAdStatusChanged(isConsentGiven);
    }

    @Override
    default boolean setUserId(String userId) {
        return onAdShowRequested(userId);
    }

    @Override
    default void onLoadStarted(String placement) {
        onAdOpened(placement);
    }

    /**
     * This is the one-argument onAdLoaded, distinct from the no-argument one above: a call to
     * onAdLoaded("x") ends in onAdStarted("x"), not in onAdLoaded().
     */
    @Override
    default void onAdLoaded(String placement) {
        onAdStarted(placement);
    }

    @Override
    default void onAdShown(String placement) {
        onAdEnded(placement);
    }

    @Override
    default void onAdImpression(String placement) {
        onBannerClicked(placement);
    }

    /**
     * false from onAdsListReceived tells the caller the list was not taken.
     */
    @Override
    default boolean setInstallList(List<ProductEntry> list) {
        return onAdsListReceived(list);
    }

    @Override
    default boolean setPendingItems(List<com.appsflyer.InAppOrder> list) {
        return onAdsListOfAppReceived(list);
    }

    @Override
    default boolean setExtraList(List<ProductEntry> list) {
        return onAdsListUpdated(list);
    }

    @Override
    default boolean setTaskList(List<SubscriptionOrder> list) {
        return onAdsListCached(list);
    }

    @Override
    default boolean setAppId(String appId) {
        return hasAdForPlacement(appId);
    }

    @Override
    default boolean checkPolicy(String adId) {
        return canShowAd(adId);
    }

    @Override
    default boolean setCampaign(String name) {
        return isAdReady(name);
    }

    @Override
    default boolean setChannel(String channel) {
        return isBannerReady(channel);
    }

    @Override
    default boolean setReferrer(String referrer) {
        return isInterstitialReady(referrer);
    }

    @Override
    default boolean setDeepLink(String deepLink) {
        return isRewardedReady(deepLink);
    }

    @Override
    default boolean validateKey(String key) {
        return isBannerShown(key);
    }

    @Override
    default boolean validateToken(String token) {
        return isInterstitialShown(token);
    }

    @Override
    default boolean validateSession(String session) {
        return isRewardedShown(session);
    }

    @Override
    default boolean validateSignature(String signature) {
        return isCached(signature);
    }

    @Override
    default boolean setCustomData(String customData) {
        return isLoading(customData);
    }
}
