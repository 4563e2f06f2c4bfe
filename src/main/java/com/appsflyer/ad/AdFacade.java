/*
 * Singleton entry point for all ad calls from the app and the game's JavaScript side. Start-up,
 * listener, show, hide and config calls are each passed straight to one backend manager.
 * init(Application) runs first to start MAX, the mediation chain and the AdMob app-open ad, and
 * initActivity then binds the waterfall to the game activity and its banner container. The only
 * state kept here is eventCallback, which the icon listener reads when a placement event arrives.
 * Overloads without an Activity fill it from AdContextHolder.getCurrentActivity().
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.appsflyer.MaxMediation;
import com.appsflyer.ad.ctrl.admob.AdmobAppOpenAdManager;
import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.model.GSpaceReward;

import java.util.Map;

import callback.AdCallback;
import event.EventCallback;
import interactive.InteractiveAdManager;
import layaair.game.browser.ExportJavaFunction;
import mediation.MediationApi;
import spin.SpinManager;
import status.StatusCallback;
import w7GlooZ_fruits.LogSink;

/**
 * The ad facade: each member hands on to the class that does the work, the waterfall (ads.AdManager), the network
 * chain and icon mediation (mediation.MediationApi), OkSpin (spin.SpinManager), Maticoo (ads.InteractAdManager) and
 * the house ads (interactive.InteractiveAdManager).
 */
public class AdFacade {
    /**
     * Created eagerly at class load. Every caller shown goes through this one instance, which
     * holds the only eventCallback.
     */
    private static final AdFacade INSTANCE = new AdFacade();

    /**
     * Read on each icon placement event by the listener installed in init. While it is null those
     * events are dropped; setEventCallback can replace it at any time.
     */
    private EventCallback eventCallback;

    public static AdFacade getInstance() {
        return INSTANCE;
    }

    // the app's start: MAX with the ad units, then the network chain and its SDKs and AdMob's app-open ad with the
    // app's settings
    public void init(Application application) {
        // The last two MAX arguments are passed as null.
        MaxMediation.initSdks(application, AdUnitIds.BANNER_AD_UNIT_ID, AdUnitIds.INTERSTITIAL_AD_UNIT_ID,
                AdUnitIds.REWARD_AD_UNIT_ID, AdUnitIds.APP_OPEN_AD_UNIT_ID, null, null);
        // The settings map is read once, and the same map object is handed to both the mediation
        // chain and the AdMob app-open manager.
        Map<String, String> appSettings = settings.AppSettings.getInstance().getAll();
        MediationApi.init(application, appSettings, AdContextHolder.isDebuggable(application));
        AdmobAppOpenAdManager.getInstance().init(application, appSettings);
        // This listener ignores icon responses and forwards only placement events. It reads
        // eventCallback when each event arrives, so setEventCallback works whether it is called
        // before or after init.
        MediationApi.setIconAdListener(new icon.IconAdListener() {
            @Override
            public void onResponse(Activity activity, String placementId, boolean success, int w, int h, int x, int y) {
            }

            @Override
            public void onPlacementEvent(String event) {
                if (eventCallback != null) {
                    eventCallback.onEvent(event);
                }
            }
        });
    }

    // the game's activity: the networks' activity, then MAX and the waterfall with the banner's container
    public void initActivity(Activity activity, ViewGroup container) {
        // The mediation's activity init runs first; only then are the activity and container
        // handed to the waterfall.
        MediationApi.init(activity);
        ads.AdManager.getInstance().initialize(activity, container);
    }

    // listeners: rewarded, interstitial, banner; log lines (house ads), events (OkSpin placements), Maticoo results
    public void setRewardedListener(AdCallback callback) {
        ads.AdManager.getInstance().setRewardedListener(callback);
    }

    public void setInterstitialListener(AdCallback callback) {
        ads.AdManager.getInstance().setInterstitialListener(callback);
    }

    public void setBannerListener(AdCallback callback) {
        ads.AdManager.getInstance().setBannerListener(callback);
    }

    public void setLogSink(LogSink sink) {
        InteractiveAdManager.getInstance().setListener(sink);
    }

    public void setEventCallback(EventCallback callback) {
        eventCallback = callback;
    }

    /**
     * Wraps the StatusCallback in a response listener: success calls onReady and failure calls
     * onFailed, both with the ad id, and the size and position values are dropped. The callback is
     * invoked without a null check, so it must be non-null.
     */
    public void setStatusCallback(final StatusCallback callback) {
        ads.InteractAdManager.getInstance().setResponseListener(new listeners.AdResponseListener() {
            @Override
            public void onResponse(Activity activity, String adId, boolean success, int w, int h, int x, int y) {
                if (success) {
                    callback.onReady(adId);
                } else {
                    callback.onFailed(adId);
                }
            }
        });
    }

    // rewarded
    public boolean hasRewardedVideo(String placementId) {
        return ads.AdManager.getInstance().hasRewardedVideo(placementId);
    }

    public void showRewardedVideo(String placementId) {
        ads.AdManager.getInstance().showRewardedVideo(placementId);
    }

    public void showRewardedVideoOnly(String placementId) {
        ads.AdManager.getInstance().showRewardedVideoOnly(placementId);
    }

    public void showRewardedAd(Activity activity, String placementId) {
        ads.AdManager.getInstance().showRewardedAd(activity, placementId);
    }

    // the request, and the button's exposure, which has no event of its own
    public void trackRewardedRequest(String placementId) {
        ads.AdManager.getInstance().trackRewardedRequest(placementId);
    }

    /**
     * Goes through the same trackRewardedRequest call as the method above.
     */
    public void trackRewardedButtonExposure(String placementId) {
        ads.AdManager.getInstance().trackRewardedRequest(placementId);
    }

    // interstitial: the waterfall's show, and MAX's preload
    public boolean hasInterstitialAd(String placementId) {
        return ads.AdManager.getInstance().hasInterstitialAd(placementId);
    }

    public void showInterstitialAd(String placementId) {
        ads.AdManager.getInstance().showInterstitialAd(placementId);
    }

    /**
     * The Activity overload calls showInterstitialAdIn; the placement-only overload calls
     * showInterstitialAd.
     */
    public void showInterstitialAd(Activity activity, String placementId) {
        ads.AdManager.getInstance().showInterstitialAdIn(activity, placementId);
    }

    /**
     * Preloading goes to the MaxInterstitialAds singleton, not to the waterfall manager used by
     * the show calls, and the returned manager is not kept.
     */
    public void preloadInterstitialAd(Activity activity, String placementId) {
        MaxInterstitialAds.get().load(activity);
    }

    // banner
    public void showBannerAd(int position) {
        ads.AdManager.getInstance().showBannerAd(position);
    }

    /**
     * The Activity overload calls showBanner; the position-only overload calls showBannerAd.
     */
    public void showBannerAd(Activity activity, int position) {
        ads.AdManager.getInstance().showBanner(activity, position);
    }

    public void hideBannerAd() {
        ads.AdManager.getInstance().hideBannerAd();
    }

    // icons through the mediation; the four numbers go on in the order they come
    public void adFlyShowIconAd(String placementId, int width, int height, int left, int top, boolean isFloat) {
        // Uses the activity that AdContextHolder reports as current; every overload below without
        // an Activity follows the same pattern.
        adFlyShowIconAd(AdContextHolder.getCurrentActivity(), placementId, width, height, left, top, isFloat);
    }

    public void adFlyShowIconAd(Activity activity, String placementId, int width, int height, int left, int top, boolean isFloat) {
        MediationApi.adFlyShowIconAd(activity, placementId, width, height, left, top, isFloat);
    }

    public void adFlyHideIconAd(String placementId) {
        MediationApi.adFlyHideIconAd(placementId);
    }

    public void okSpinLoadIconAd(String placementId) {
        MediationApi.okSpinLoadIconAd(placementId);
    }

    public boolean okSpinIsIconReady(String placementId) {
        return MediationApi.okSpinIsIconReady(placementId);
    }

    public void okSpinShowIconAd(String placementId, int width, int height, int left, int top) {
        okSpinShowIconAd(AdContextHolder.getCurrentActivity(), placementId, width, height, left, top);
    }

    public void okSpinShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        MediationApi.okSpinShowIconAd(activity, placementId, width, height, left, top);
    }

    public void okSpinHideIconAd(String placementId) {
        MediationApi.okSpinHideIconAd(placementId);
    }

    public boolean okSpinIsInteractiveReady(String placementId) {
        return MediationApi.okSpinIsInteractiveReady(placementId);
    }

    /**
     * Opens OkSpin's interactive page in the current activity through MediationApi's show call;
     * there is no Activity overload.
     */
    public void okSpinOpenInteractive(String placementId) {
        MediationApi.okSpinShowInteractiveAd(AdContextHolder.getCurrentActivity(), placementId);
    }

    // FlatAds: the mediation has no FlatAds code, its calls do nothing
    public void flatAdsShowIconAd(String placementId, int width, int height, int left, int top) {
        flatAdsShowIconAd(AdContextHolder.getCurrentActivity(), placementId, width, height, left, top);
    }

    public void flatAdsShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        MediationApi.flatAdsShowIconAd(activity, placementId, width, height, left, top);
    }

    public void flatAdsHideIconAd(String placementId) {
        MediationApi.flatAdsHideIconAd(placementId);
    }

    public void cashCatShowIconAd(String placementId, int width, int height, int left, int top) {
        cashCatShowIconAd(AdContextHolder.getCurrentActivity(), placementId, width, height, left, top);
    }

    public void cashCatShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        MediationApi.cashCatShowIconAd(activity, placementId, width, height, left, top);
    }

    public void cashCatHideIconAd(String placementId) {
        MediationApi.cashCatHideIconAd(placementId);
    }

    public void mediationLoadIconAd(String placementId) {
        MediationApi.mediationLoadIconAd(placementId);
    }

    public void mediationShowIconAd(String placementId, int width, int height, int left, int top) {
        mediationShowIconAd(AdContextHolder.getCurrentActivity(), placementId, width, height, left, top);
    }

    public void mediationShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        MediationApi.mediationShowIconAd(activity, placementId, width, height, left, top);
    }

    public void mediationHideIconAd(String placementId) {
        MediationApi.mediationHideIconAd(placementId);
    }

    // "newbyear": the Maticoo entrance as the icon, the house ads' interactive page
    public void newbyearShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        // Shows through ads.InteractAdManager, the same manager that setStatusCallback attaches
        // its response listener to.
        ads.InteractAdManager.getInstance().show(activity, placementId, width, height, left, top);
    }

    public void newbyearHideIconAd(String placementId) {
        ads.InteractAdManager.getInstance().hide(placementId);
    }

    /**
     * Opening and closing the interactive page go to InteractiveAdManager, not to the
     * InteractAdManager used for the icon.
     */
    public void newbyearOpenInteractive(String placementId) {
        InteractiveAdManager.getInstance().openInteractive(placementId);
    }

    public void newbyearHideInteractive(String placementId) {
        InteractiveAdManager.getInstance().closeAd(placementId);
    }

    // OkSpin's GSpace, the offer wall: open it, pay out an order, and answer how many orders wait to be paid
    public void openOfferWall(String offerWallName, boolean useSdkOpen) {
        // Opens the named space in the activity that AdContextHolder reports as current.
        SpinManager.getInstance().openSpace(AdContextHolder.getCurrentActivity(), offerWallName);
    }

    public void consumeGSpaceOrder(String orderId) {
        SpinManager.getInstance().consumeGSpaceOrder(orderId);
    }

    /**
     * Calls back into JavaScript by name, with an empty second argument and the number of reward
     * orders. For example, three pending orders send 3, while a null order list or a query error
     * both send 0.
     */
    public void queryCurrencyBalance(final String callbackName) {
        OkSpin.queryGSpaceRewards(new OkSpin.QueryGSpaceRewardsCallback() {
            @Override
            public void onGetGSRewards(GSpaceReward reward) {
                ExportJavaFunction.CallBackToJS(callbackName, "", reward.getOrders() == null ? 0 : reward.getOrders().size());
            }

            @Override
            public void onGetGSRewardsError(com.spin.ok.gp.utils.Error error) {
                ExportJavaFunction.CallBackToJS(callbackName, "", 0);
            }
        });
    }

    // the server's ad configs, each to the handler of its JSON: the rewarded waterfall (mediation and rewarded lists)
    public void setRewardedConfig(String json) {
        ads.AdManager.getInstance().handleRewardedConfig(json);
    }

    // the interstitial waterfall (mediation and interstitial lists)
    public void setInterstitialConfig(String json) {
        ads.AdManager.getInstance().handleInterstitialConfig(json);
    }

    // the banner list, the icons' caps
    public void setBannerConfig(String json) {
        ads.AdManager.getInstance().handleBannerConfig(json);
    }

    // an array, the icon placements
    public void setIconPlacementsConfig(String json) {
        ads.AdManager.getInstance().handleNativeConfig(json);
    }

    // the house ads' root, with the H5 reward page
    public void setHouseAdsConfig(String json) {
        InteractiveAdManager.getInstance().parseConfig(json);
    }
}
