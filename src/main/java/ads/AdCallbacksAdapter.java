/*
 * Turns each ad callback into one report(name, value) call that a subclass implements, so a single
 * method sees every event handled here. Each callback pairs an event name built by
 * StringDecoder.xorToString with a string form of its argument: the placement alias, a stringified
 * flag, an empty string, or a JSON array built by the SdkBootstrap serializer. Boolean callbacks,
 * including the readiness and shown queries, return whatever report returns. The adapter keeps no
 * state of its own, so the subclass decides every answer.
 */
package ads;

import com.appsflyer.SdkBootstrap;
import com.appsflyer.SubscriptionOrder;
import com.appsflyer.ProductEntry;

import java.util.List;

/**
 * Abstract so that a subclass only has to write report; each callback overridden below is already
 * routed to it.
 */
public abstract class AdCallbacksAdapter implements AdCallbacks {
    @Override
    public void onAdLoaded() {
        report(strings.StringDecoder.xorToString(new byte[]{}, ""),
            strings.StringDecoder.xorToString(new byte[]{}, ""));
    }

    @Override
    public void onAdError(String placementAlias) {
        // String concatenation turns a null alias into the text null, so report never receives a
        // null value from this callback, unlike onAdOpened, which passes the alias through as is.
        report(strings.StringDecoder.xorToString(new byte[]{}, ""), "" + placementAlias);
    }

    @Override
    public boolean onAdStatusChanged(boolean tested) {
        // The flag becomes the text true or false, and the boolean returned is report's answer,
        // not the tested argument.
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), "" + tested);
    }

    @Override
    public boolean onAdShowRequested(String placementAlias) {
        // The alias is passed through unchanged, so a null alias reaches report as null; the
        // caller gets report's result back.
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public void onAdOpened(String placementAlias) {
        report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public void onAdStarted(String placementAlias) {
        report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public void onAdEnded(String placementAlias) {
        report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public void onRewardedVideoAdClosed(String placementAlias) {
        report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public void onAdRewarded(String placementAlias) {
        report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public void onInterstitialAdClicked(String placementAlias) {
        report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public void onAdDismissed(String placementAlias) {
        report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public void onAdFailed(String placementAlias) {
        // The alias is dropped and an empty value is sent, so report cannot tell which placement
        // failed; the two banner callbacks below do the same.
        report(strings.StringDecoder.xorToString(new byte[]{}, ""), "");
    }

    @Override
    public void onBannerClicked(String placementAlias) {
        report(strings.StringDecoder.xorToString(new byte[]{}, ""), "");
    }

    @Override
    public void onBannerFailed(String placementAlias) {
        report(strings.StringDecoder.xorToString(new byte[]{}, ""), "");
    }

    @Override
    public boolean onAdsListReceived(List<ProductEntry> adsList) {
        // The list is turned into JSON by the shared serializer before reporting; how a null or
        // empty list is rendered depends on that serializer.
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""),
            SdkBootstrap.getSerializer().toJson(adsList));
    }

    @Override
    public boolean onAdsListOfAppReceived(List<com.appsflyer.InAppOrder> adsList) {
        // Same path for InAppOrder lists; the JSON is built on the calling thread before report
        // runs.
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""),
            SdkBootstrap.getSerializer().toJson(adsList));
    }

    @Override
    public boolean onAdsListUpdated(List<ProductEntry> adsList) {
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""),
            SdkBootstrap.getSerializer().toJson(adsList));
    }

    @Override
    public boolean onAdsListCached(List<SubscriptionOrder> adsList) {
        // Subscription orders take the same JSON path, so report receives one string whatever the
        // element type.
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""),
            SdkBootstrap.getSerializer().toJson(adsList));
    }

    @Override
    public boolean hasAdForPlacement(String placementAlias) {
        // The availability queries from here down carry no logic of their own: each answers with
        // report's result for the alias, so a subclass returning false makes every placement look
        // unavailable.
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public boolean canShowAd(String placementAlias) {
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public boolean isAdReady(String placementAlias) {
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public boolean isBannerReady(String placementAlias) {
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public boolean isInterstitialReady(String placementAlias) {
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public boolean isRewardedReady(String placementAlias) {
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public boolean isBannerShown(String placementAlias) {
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public boolean isInterstitialShown(String placementAlias) {
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public boolean isRewardedShown(String placementAlias) {
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public boolean isCached(String placementAlias) {
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    @Override
    public boolean isLoading(String placementAlias) {
        return report(strings.StringDecoder.xorToString(new byte[]{}, ""), placementAlias);
    }

    // Forwards a named event together with its value.
    protected abstract boolean report(String name, String value);
}
