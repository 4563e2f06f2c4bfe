/*
 * Defines what AdsManager forwards to: void notifications for ad lifecycle events, each keyed by a
 * placement string, plus boolean setters and checks. AdsManager reads a false return from most
 * setters as a rejection and keeps the value to resend later, while a true return clears any value
 * it kept.
 */
package AlvoLia;

import com.appsflyer.SubscriptionOrder;
import com.appsflyer.ProductEntry;

import java.util.List;

public interface AdCallbacks {
    void initialize();
    void logError(String errorAndStatus) ;
    /**
     * AdsManager records the flag whatever this returns, so the result only goes back to the
     * caller and never causes a resend.
     */
    boolean setConsent(boolean isConsentGiven) ;
    boolean setUserId(String userId) ;
    void onLoadStarted(String placement);
    void onRewardedVideoAdClosed(String pid) ;

    void onAdLoaded(String placement) ;
    void onAdFailed(String placement) ;
    void onInterstitialAdClicked(String placement) ;
    void onAdShown(String placement) ;
    void onAdDismissed(String placement) ;
    void onAdRewarded(String placement) ;
    void onAdImpression(String placement) ;
    void onAdError(String placement);
    /**
     * For this and the later setters, a false return makes AdsManager hold the argument and resend
     * it from AdsManager.init(); checkPolicy and the validate methods are only passed through.
     */
    boolean setInstallList(List<ProductEntry> list);
    boolean setPendingItems(List<com.appsflyer.InAppOrder> list);
    boolean setExtraList(List<ProductEntry> list);
    boolean setTaskList(List<SubscriptionOrder> list);
    boolean setAppId(String appId);
    boolean checkPolicy(String adId);
    boolean setCampaign(String name);
    boolean setChannel(String channel);
    boolean setReferrer(String referrer);
    boolean setDeepLink(String deepLink);
    boolean validateKey(String key);
    boolean validateToken(String token);
    boolean validateSession(String session);
    boolean validateSignature(String signature);
    boolean setCustomData(String customData);
}
