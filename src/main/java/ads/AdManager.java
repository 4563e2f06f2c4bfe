/*
 * Wraps a mediation layer and an ad SDK behind one eagerly created singleton that loads, shows and
 * reports banner, interstitial, rewarded and native ads. Config strings reach the handle*Config
 * methods, which parse JSON and hand mediation lists to AdMediationManager and settings arrays to
 * AdConfig. Once a handler's applied flag is set, later calls to that handler do nothing.
 * Callbacks reach the caller's AdListener fields and analytics only after initialize has
 * registered them. When no rewarded video is ready, an interstitial is shown instead, and the
 * interstitialAsRewarded flag links its later close back to the rewarded listener.
 */
package ads;

import jaldaRo.AdMediationManager;
import mediation.InterstitialAdInfo;
import TortaNex.InterstitialListener;
import mediation.RewardedAdInfo;
import mediation.RewardedVideoListener;

import analytics.EventTracker;

import config.AdConfig;

import listener.AdListener;

import util.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.MaxMediation;
import com.appsflyer.ad.MaxRewardedAds;
import com.appsflyer.ad.MaxBannerAds;
import com.appsflyer.SdkLog;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {
    private static String TAG = "";

    static {
        // Static initializers run in source order, so TAG is filled in before INSTANCE is
        // constructed below.
        TAG = StringDecoder.xorToString(new byte[]{}, "");
    }

    /**
     * Built eagerly at class load; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static final AdManager INSTANCE = new AdManager();
    /**
     * None of the four applied flags is ever cleared, so after a config is accepted, any newer
     * config string for that ad kind is ignored for the rest of the process.
     */
    private boolean rewardedConfigApplied = false;
    private boolean bannerConfigApplied = false;
    private boolean nativeConfigApplied = false;
    private boolean interstitialConfigApplied = false;
    // Set while an interstitial stands in for a rewarded video
    private boolean interstitialAsRewarded = false;

    /**
     * Any listener may be null, and every forwarding callback checks for that. Setting a listener
     * affects only events that arrive afterwards.
     */
    private AdListener bannerListener = null;
    private AdListener interstitialListener = null;
    private AdListener rewardedListener = null;

    /**
     * Milliseconds since the epoch. It stays 0 until the first interstitial show or close, and
     * rewarded videos never update it.
     */
    private long lastAdShownTime = 0;

    private AdManager() {
    }
    
    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setBannerListener(AdListener listener) {
        this.bannerListener = listener;
    }

    public void setInterstitialListener(AdListener listener) {
        this.interstitialListener = listener;
    }

    public void setRewardedListener(AdListener listener) {
        this.rewardedListener = listener;
    }

    /**
     * Builds a params object that always holds the ad type, wraps it in an outer object with a
     * fixed name entry, and sends it to EventTracker. Any exception is printed and swallowed, so a
     * tracking failure never stops the ad call that triggered it.
     */
    private void trackEvent(String adType, String action, String adSource, String adPlacement) {
        try {
            JSONObject trackEventJson = new JSONObject();
            JSONObject paramsJson = new JSONObject();
            paramsJson.put(StringDecoder.xorToString(new byte[]{}, ""), adType);

            // TextUtils.isEmpty treats null and "" alike. The request trackers pass null action
            // and source, so their events carry only the type and the placement.
            if (!TextUtils.isEmpty(action))
                paramsJson.put(StringDecoder.xorToString(new byte[]{}, ""), action);

            if (!TextUtils.isEmpty(adSource))
                paramsJson.put(StringDecoder.xorToString(new byte[]{}, ""), adSource);

            if (!TextUtils.isEmpty(adPlacement))
                paramsJson.put(StringDecoder.xorToString(new byte[]{}, ""), adPlacement);

            trackEventJson.put(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));
            trackEventJson.put(StringDecoder.xorToString(new byte[]{}, ""), paramsJson);
            EventTracker.trackJsonDefault(StringDecoder.xorToString(new byte[]{}, ""), trackEventJson);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The config must be a JSON object holding both a mediation list and a settings array.
     * Anything else is logged and skipped.
     */
    public void handleRewardedConfig(String result) {
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
        SdkLog.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // This check comes after the logging, so even ignored calls leave their payload in the
        // log.
        if (rewardedConfigApplied) {
            return;
        }
        try {
            JSONObject configJson = new JSONObject(result);
            if (com.appsflyer.FeatureFlags.hasMediationLists()) {
                // If either key is missing, nothing is applied and the flag stays false, so a
                // later call can still succeed.
                if (configJson.has(StringDecoder.xorToString(new byte[]{}, "")) && configJson.has(StringDecoder.xorToString(new byte[]{}, ""))) {
                    JSONArray mediationsArray = configJson.optJSONArray(StringDecoder.xorToString(new byte[]{}, ""));
                    JSONArray rvConfigArray = configJson.optJSONArray(StringDecoder.xorToString(new byte[]{}, ""));
                    if (mediationsArray != null && mediationsArray.length() > 0) {
                        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                        AdMediationManager.getInstance().loadRewardedAdsFromJson(mediationsArray);
                        // The flag is set only for a non-empty mediation list. A config whose list
                        // is empty still applies its settings array but leaves the flag false, so
                        // the next call may apply settings again.
                        rewardedConfigApplied = true;
                    }
                    if (rvConfigArray != null  && rvConfigArray.length() > 0) {
                        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                        AdConfig.setRewardedConfig(rvConfigArray);
                    }
                }
            }
        } catch (Exception e) {
            // A malformed string lands here, and the flag keeps its value, so a later valid config
            // is still accepted.
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + e.getMessage());
        }
    }

    /**
     * Same steps as handleRewardedConfig, but the lists go to the interstitial loaders and the
     * interstitialConfigApplied flag.
     */
    public void handleInterstitialConfig(String result) {
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
        SdkLog.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (interstitialConfigApplied) {
            return;
        }
        try {
            JSONObject configJson = new JSONObject(result);
            if (com.appsflyer.FeatureFlags.hasMediationLists()) {
                if (configJson.has(StringDecoder.xorToString(new byte[]{}, "")) && configJson.has(StringDecoder.xorToString(new byte[]{}, ""))) {
                    JSONArray mediationsArray = configJson.optJSONArray(StringDecoder.xorToString(new byte[]{}, ""));
                    JSONArray iaConfigArray = configJson.optJSONArray(StringDecoder.xorToString(new byte[]{}, ""));
                    if (mediationsArray != null && mediationsArray.length() > 0) {
                        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                        AdMediationManager.getInstance().loadInterstitialAdsFromJson(mediationsArray);
                        interstitialConfigApplied = true;
                    }
                    if (iaConfigArray != null  && iaConfigArray.length() > 0) {
                        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                        AdConfig.setInterstitialConfig(iaConfigArray);
                    }
                }
            }
        } catch (Exception e) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + e.getMessage());
        }
    }

    /**
     * Banner config has only a settings array, so the flag is set once that array is non-empty.
     */
    public void handleBannerConfig(String result) {
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
        SdkLog.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (bannerConfigApplied) {
            return;
        }
        try {
            JSONObject configJson = new JSONObject(result);
            if (com.appsflyer.FeatureFlags.hasMediationLists()) {
                if (configJson.has(StringDecoder.xorToString(new byte[]{}, ""))) {
                    JSONArray bnConfigArray = configJson.optJSONArray(StringDecoder.xorToString(new byte[]{}, ""));
                    if (bnConfigArray != null  && bnConfigArray.length() > 0) {
                        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                        AdConfig.setBannerConfig(bnConfigArray);
                        bannerConfigApplied = true;
                    }
                }
            }
        } catch (Exception e) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + e.getMessage());
        }
    }

    /**
     * Unlike the other handlers, this one expects the whole string to be a top-level JSON array. A
     * JSON object string throws and is logged.
     */
    public void handleNativeConfig(String result) {
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
        SdkLog.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (nativeConfigApplied) {
            return;
        }
        try {
            if (com.appsflyer.FeatureFlags.hasMediationLists()) {
                    JSONArray natConfigArray = new JSONArray(result);
                    if (natConfigArray.length() > 0) {
                        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                        AdConfig.setNativeConfig(natConfigArray);
                        nativeConfigApplied = true;
                    }

            }
        } catch (Exception e) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + e.getMessage());
        }
    }

    /**
     * Starts the SDK, then initializes mediation, then registers the rewarded and interstitial
     * listeners, then starts the banner in bannerContainer.
     */
    public void initialize(Activity activity, ViewGroup bannerContainer) {
        MaxMediation.startSdk(activity);
        AdMediationManager.getInstance().init();

        setupRewardedListeners(activity);

        setupInterstitialListeners(activity);

        loadBanner(activity, bannerContainer);
    }

    /**
     * True if a rewarded video or an interstitial is ready for the placement, matching the
     * fallback in the show methods. For example, no rewarded video but a ready interstitial gives
     * true.
     */
    public boolean hasRewardedVideo(String placementId) {
        return AdMediationManager.getInstance().hasRewardedVideo(placementId)
                || hasInterstitialAd(placementId);
    }

    /**
     * Records the request only; nothing is loaded or shown.
     */
    public void trackRewardedRequest(String placement) {
        trackEvent(StringDecoder.xorToString(new byte[]{}, ""), null, null, placement);
    }

    public void trackInterstitialRequest(String placement) {
        trackEvent(StringDecoder.xorToString(new byte[]{}, ""), null, null, placement);
    }

    // Falls back to an interstitial when no rewarded video is ready
    public void showRewardedVideoOnly(String placementId) {
        // Same as showRewardedVideo but without the request event.
        if (AdMediationManager.getInstance().hasRewardedVideo(placementId)) {
            AdMediationManager.getInstance().showRewardedVideo(com.appsflyer.ad.AdContextHolder.getCurrentActivity(), placementId);
        } else {
            // The flag is set before the show call so the interstitial onAdShow and onAdClosed
            // callbacks treat this ad as a rewarded one.
            interstitialAsRewarded = true;
            AdMediationManager.getInstance().showInterstitialAd(com.appsflyer.ad.AdContextHolder.getCurrentActivity(), placementId);
        }
    }

    public void showRewardedVideo(String placementId) {
        // The request is tracked before the availability check, so it is counted whether a
        // rewarded video or the interstitial fallback is shown.
        trackEvent(StringDecoder.xorToString(new byte[]{}, ""), null, null, placementId);
        if (AdMediationManager.getInstance().hasRewardedVideo(placementId)) {
            AdMediationManager.getInstance().showRewardedVideo(com.appsflyer.ad.AdContextHolder.getCurrentActivity(), placementId);
        } else {
            interstitialAsRewarded = true;
            AdMediationManager.getInstance().showInterstitialAd(com.appsflyer.ad.AdContextHolder.getCurrentActivity(), placementId);
        }
    }

    public boolean hasInterstitialAd(String placementId) {
        return AdMediationManager.getInstance().hasInterstitialAd(placementId);
    }

    public void showInterstitialAd(String placementId) {
        // Clears any flag left by an earlier fallback whose close never arrived, so this plain
        // interstitial does not trigger a reward.
        interstitialAsRewarded = false;
        AdMediationManager.getInstance().showInterstitialAd(com.appsflyer.ad.AdContextHolder.getCurrentActivity(), placementId);
    }

    /**
     * Uses whatever activity AdContextHolder reports as current; showBanner takes an explicit
     * activity instead.
     */
    public void showBannerAd(int gravity) {
        MaxBannerAds.get().showAt(com.appsflyer.ad.AdContextHolder.getCurrentActivity(), gravity);
    }

    public void hideBannerAd() {
        MaxBannerAds.get().hideBanner();
    }

    public long getLastAdShownTime() {
        return lastAdShownTime;
    }

    private void updateLastAdShownTime() {
        // Date.getTime gives epoch milliseconds, the same scale as System.currentTimeMillis.
        lastAdShownTime = new Date().getTime();
    }

    private void setupRewardedListeners(Activity activity) {
        // The rewarded component is started with the activity before the listener is attached.
        MaxRewardedAds.get().start(activity);
        AdMediationManager.getInstance().setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onAdShow(RewardedAdInfo adInfo) {
                // Tracking happens before the null check, so shows and rewards are recorded even
                // when no rewardedListener is set.
                trackEvent(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), adInfo.getNetwork(), adInfo.getPlacement());
                if (rewardedListener != null) {
                    rewardedListener.onAdShow(adInfo.getPlacement());
                }
            }

            @Override
            public void onRewarded(RewardedAdInfo adInfo) {
                trackEvent(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), adInfo.getNetwork(), adInfo.getPlacement());
                if (rewardedListener != null) {
                    rewardedListener.onAdRewarded(adInfo.getPlacement());
                }
            }

            @Override
            public void onAdClicked(RewardedAdInfo adInfo) {
                if (rewardedListener != null) {
                    rewardedListener.onAdClicked(adInfo.getPlacement());
                }
            }

            @Override
             public void onAdClosed(RewardedAdInfo adInfo) {
                 if (rewardedListener != null) {
                     rewardedListener.onAdClosed(adInfo.getPlacement());
                 }
                 // After the listener is told, closing a rewarded video also calls markShown on
                 // the interstitial singleton; lastAdShownTime is not changed here.
                 com.appsflyer.ad.MaxInterstitialAds
                        .get().markShown();
             }
         });
    }

    private void setupInterstitialListeners(Activity activity) {
        // The first interstitial load is started with the given activity before the listener is
        // attached.
        com.appsflyer.ad.MaxInterstitialAds.get().load(activity);
        AdMediationManager.getInstance().setInterstitialListener(new InterstitialListener<InterstitialAdInfo>() {
            @Override
            public void onAdShow(InterstitialAdInfo adInfo) {
                if (interstitialAsRewarded) {
                    // Only fallback interstitials are tracked here, as rewarded impressions. Plain
                    // interstitial shows produce no event from this callback.
                    trackEvent(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), adInfo.getNetwork(), adInfo.getPlacement());
                }

                if (interstitialListener != null) {
                    interstitialListener.onAdShow(adInfo.getPlacement());
                }

                // Updated on both show and close, so after a close the value holds the close time.
                updateLastAdShownTime();
            }

            @Override
            public void onAdClicked(InterstitialAdInfo adInfo) {
                if (interstitialListener != null) {
                    interstitialListener.onAdClicked(adInfo.getPlacement());
                }
            }
            @Override
            public void onAdClosed(InterstitialAdInfo adInfo) {
                // An interstitial shown in place of a rewarded video also rewards
                if (interstitialAsRewarded) {
                    // The flag is cleared before any listener runs, so a callback that starts a
                    // new rewarded fallback can set it again without losing it. The rewarded
                    // listener gets a reward and then a close, and the interstitial listener below
                    // also gets a close for the same ad.
                    interstitialAsRewarded = false;
                    trackEvent(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), adInfo.getNetwork(), adInfo.getPlacement());
                    if (rewardedListener != null) {
                        rewardedListener.onAdRewarded(adInfo.getPlacement());
                        rewardedListener.onAdClosed(adInfo.getPlacement());
                    }
                }
                if (interstitialListener != null) {
                    interstitialListener.onAdClosed(adInfo.getPlacement());
                }

                updateLastAdShownTime();
            }
        });
    }

    private void loadBanner(Activity activity, ViewGroup bannerContainer) {
        // Every banner event is passed straight through with its source string. Events that arrive
        // while bannerListener is null are dropped.
        MaxBannerAds.get().setEventListener(new com.appsflyer.ad.MaxAdEventListener() {
            @Override
            public void onAdLoaded(String source) {
                if (bannerListener != null) {
                    bannerListener.onAdLoaded(source);
                }
            }

            @Override
            public void onLoadFailed(String source) {
                if (bannerListener != null) {
                    bannerListener.onAdLoadFailed(source);
                }
            }

            @Override
            public void onAdShow(String source) {
                if (bannerListener != null) {
                    bannerListener.onAdShow(source);
                }
            }

            @Override
            public void onAdClicked(String source) {
                if (bannerListener != null) {
                    bannerListener.onAdClicked(source);
                }
            }

            @Override
            public void onAdRewarded(String source) {
                // Banner reward events are forwarded like the others, with no tracking.
                if (bannerListener != null) {
                    bannerListener.onAdRewarded(source);
                }
            }

            @Override
            public void onAdClosed(String source) {
                if (bannerListener != null) {
                    bannerListener.onAdClosed(source);
                }
            }
        }).start(activity, bannerContainer);
    }

    public void showBanner(Activity activity, int gravity) {
        // Shows the banner at the given gravity in the given activity rather than the current one.
        MaxBannerAds.get().showAt(activity, gravity);
    }

    public void showInterstitialAdIn(Activity activity, String placementId) {
        // Clears the fallback flag for the same reason as showInterstitialAd.
        interstitialAsRewarded = false;
        AdMediationManager.getInstance().showInterstitialAd(activity, placementId);
    }

    public void showRewardedVideoIn(Activity activity, String placementId) {
        // Same as showRewardedVideo but uses the given activity instead of the current one.
        trackEvent(StringDecoder.xorToString(new byte[]{}, ""), null, null, placementId);
        if (AdMediationManager.getInstance().hasRewardedVideo(placementId)) {
            AdMediationManager.getInstance().showRewardedVideo(activity, placementId);
        } else {
            interstitialAsRewarded = true;
            AdMediationManager.getInstance().showInterstitialAd(activity, placementId);
        }
    }

    public void showRewardedAd(Activity activity, String placementId) {
        // Same fallback as showRewardedVideoIn but records no request event.
        if (AdMediationManager.getInstance().hasRewardedVideo(placementId)) {
            AdMediationManager.getInstance().showRewardedVideo(activity, placementId);
        } else {
            interstitialAsRewarded = true;
            AdMediationManager.getInstance().showInterstitialAd(activity, placementId);
        }
    }

}
