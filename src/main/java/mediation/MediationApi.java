/*
 * Exposes ad mediation as a static facade that passes each call to a process-wide singleton:
 * rewarded video goes to RewardedChain, interstitials go to InterstitialChain, and every icon or
 * interactive call goes to IconAdFacade. The class holds no ad state of its own, and TAG is its
 * only field. The Application overload of init sets up logging and the three chains, and sets up
 * the network singletons when settings are given. The Activity overload passes an activity to four
 * of those network singletons. Config setters, readiness checks, show and hide calls then forward
 * their arguments unchanged.
 */
package mediation;

import TortaNex.InterstitialListener;
import callback.RewardedVideoListener;

import decoder.StringDecoder;

import logging.AdLogger;

import android.app.Activity;
import android.app.Application;

import com.appsflyer.ad.mediation.misc.ad.InterstitialChain;
import com.appsflyer.ad.mediation.misc.ad.RewardedChain;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * This is a interface for mediation.
 */
public class MediationApi {

    /**
     * Log tag for the settings line written at the end of init. The static block below sets it
     * once at class initialization, so it is set before any static method here runs.
     */
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }


    /**
     * This method would init the mediation.
     *
     * @param application the application context
     * @param settings    network settings, may be null
     * @param debugLog    whether debug logging is enabled
     */
    public static void init(Application application, Map<String, String> settings, boolean debugLog) {
        // The logger is initialized before the chains and network singletons, and debugLog is
        // passed on as given.
        AdLogger.init(application, debugLog);
        // The rewarded, interstitial and icon singletons are initialized whether or not settings
        // is null.
        RewardedChain.get().init();
        InterstitialChain.getInstance().init();
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().init();
        // With null settings the whole block is skipped. No network singleton gets its ids, and no
        // settings line is logged.
        if (settings != null) {
            // Each value is read from settings by key. For a key that is absent, Map.get returns
            // null, and that null is passed on unchanged to the initializers below.
            String adflyPackage = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String adflyDomain = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String adflyUa = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String placementSdkAppId = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String placementSdkPlacementId = settings.get(StringDecoder.decode(new byte[]{}, ""));
            // These two values are used only in the log line at the end of this block, and no
            // initializer receives them.
            String logValue = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String logExtraValue = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String keySdkAppId = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String keySdkAppKey = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String cashCatAppId = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String cashCatInteractionPlacementId = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String cashCatRewardPlacementId = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String tokenSdkAppId = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String tokenSdkToken = settings.get(StringDecoder.decode(new byte[]{}, ""));
            String appIdSdkAppId = settings.get(StringDecoder.decode(new byte[]{}, ""));
            // Each network singleton gets only its own subset of the values read above, and they
            // are initialized in this fixed order.
            com.appsflyer.ad.mediation.misc.adfly.AdflyManager.getInstance().initialize(application, adflyPackage, adflyDomain, adflyUa);

            keysdk.KeySdk.getInstance().init(application, keySdkAppId, keySdkAppKey);

            // setPlacementId is called first, and init is then called on the value it returns.
            placementsdk.PlacementSdk.getInstance().setPlacementId(placementSdkPlacementId).init(application, placementSdkAppId);

            // The interaction and reward placements are set through the chained calls before start
            // receives the application and app id.
            com.appsflyer.ad.mediation.misc.cashcat.CashCatManager.shared().withInteractionPlacement(cashCatInteractionPlacementId)
                    .withRewardPlacement(cashCatRewardPlacementId)
                    .start(application, cashCatAppId);

            tokensdk.TokenSdk.getInstance().init(application, tokenSdkAppId, tokenSdkToken);

            appidsdk.AppIdSdk.getInstance().init(application, appIdSdkAppId);

            // Builds a verbose log line from labels returned by StringDecoder and five of the
            // values read above. Through string concatenation, any null value is appended as the
            // text null.
            logging.LogUtil.v(TAG, StringDecoder.decode(new byte[]{}, "") + adflyPackage + StringDecoder.decode(new byte[]{}, "") + adflyDomain + StringDecoder.decode(new byte[]{}, "") + placementSdkAppId + StringDecoder.decode(new byte[]{}, "") + logValue + StringDecoder.decode(new byte[]{}, "") + logExtraValue);

        }

    }

    /**
     * Passes the activity to four network singletons. The chains and the icon facade are not
     * touched here.
     */
    public static void init(Activity activity) {
        com.appsflyer.ad.mediation.misc.adfly.AdflyManager.getInstance().init(activity);
        placementsdk.PlacementSdk.getInstance().init(activity);
        com.appsflyer.ad.mediation.misc.cashcat.CashCatManager.shared().init(activity);
        appidsdk.AppIdSdk.getInstance().init(activity);
    }


    /**
     * update reward video campaign settings.
     */
    public static void setRewardedVideoConfig(JSONArray jsonArray) {
        // Replaces the rewarded chain config with the array as given. No parsing or checks happen
        // in this class.
        RewardedChain.get().setConfig(jsonArray);
    }

    /**
     * update rewardVideo camapaign list.
     */
    @Deprecated
    public static void setRewardedVideoConfig(List<Map<String, Object>> inventory) {
        // Reaches the same chain method name as the JSONArray overload but passes the inventory as
        // a list of maps.
        RewardedChain.get().setConfig(inventory);
    }

    /**
     * This method could check to see there whether is a specific reward ad can be shown.
     */
    public static boolean hasRewardedVideoAd(String placementID) {
        // The answer comes only from the rewarded chain for this placement id. Nothing here checks
        // that init has run.
        return RewardedChain.get().hasRewardedVideo(placementID);
    }

    /**
     * This method shows the reward ads.
     */
    public static void showRewardedVideoAd(Activity activity, String placementID) {
        // No readiness check is made here before the call is passed to the rewarded chain.
        RewardedChain.get().showAd(activity, placementID);
    }

    /**
     * set a reward ad listener
     */
    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        // The listener is passed to the rewarded chain singleton, and this class keeps no
        // reference to it.
        RewardedChain.get().setVideoListener(listener);
    }

    /**
     * update interstitial campaign settings
     */
    public static void setInterstitialConfig(JSONArray jsonArray) {
        // Interstitial config goes through loadFromJson, while the rewarded setter uses setConfig.
        // Both receive the array unchanged.
        InterstitialChain.getInstance().loadFromJson(jsonArray);
    }

    /**
     * check whether there is any interstitial ad ready to shown.
     */
    public static boolean hasInterstitialAd(String placementID) {
        // Readiness is answered only by the interstitial chain for this placement id.
        return InterstitialChain.getInstance().hasInterstitialAd(placementID);
    }

    /**
     * show interstitial ad
     */
    public static void showInterstitialAd(Activity activity, String placementID) {
        // Like the rewarded show, this makes no readiness check before the call is passed on.
        InterstitialChain.getInstance().show(activity, placementID);
    }

    /**
     * set interstitial ad listener;
     */
    public static void setInterstitialListener(InterstitialListener listener) {
        InterstitialChain.getInstance().setListener(listener);
    }

    /**
     * update icon ad settings
     */
    public static void setIconAdConfig(JSONArray jsonArray) {
        // Icon settings and the settings from setIconAdExtraConfig go to two separate facade
        // methods, setIconConfig and setMediationConfig.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().setIconConfig(jsonArray);
    }

    /**
     * update further icon ad settings
     */
    public static void setIconAdExtraConfig(JSONArray jsonArray) {
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().setMediationConfig(jsonArray);
    }

    /**
     * shows the adfly icon ad
     *
     * @param hideIconWhenClicked - true -> hide when clicked.
     */
    public static void adFlyShowIconAd(Activity activity, String iconId, int width, int height, int x, int y, boolean hideIconWhenClicked) {
        // All seven arguments go to the facade unchanged, and no bounds are checked on size or
        // position.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().adFlyShowIconAd(activity, iconId, width, height, x, y,hideIconWhenClicked);
    }

    /**
     * hide adfly icon ad
     */
    public static void adFlyHideIconAd(String iconId) {
        // Takes only the iconId, which is the same id the show call receives.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().adFlyHideIconAd(iconId);
    }

    /**
     * load okspin icon ad
     */
    public static void okSpinLoadIconAd(String iconId) {
        // Only this icon group and the mediation group have a separate load call. The others go
        // straight to show.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().okSpinLoadIconAd(iconId);
    }

    /**
     * check whether the okspin ad is ready
     */
    public static boolean okSpinIsIconReady(String iconId) {
        // Readiness comes from the facade and is keyed by the same iconId given to the load call.
        return com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().okSpinIsIconReady(iconId);
    }

    /**
     * show the okspin icon ad
     */
    public static void okSpinShowIconAd(Activity activity, String iconId, int width, int height, int x, int y) {
        // Unlike the first icon show method, this one takes no flag for hiding on click.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().okSpinShowIconAd(activity, iconId, width, height, x, y);
    }

    /**
     * hide the okspin icon ad
     */
    public static void okSpinHideIconAd(String iconId) {
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().okSpinHideIconAd(iconId);
    }

    /**
     * Checks readiness of an interactive ad by interactiveId through the icon facade, for use
     * before okSpinShowInteractiveAd below.
     */
    public static boolean okSpinIsInteractiveReady(String interactiveId) {
        return com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().okSpinIsInteractiveReady(interactiveId);
    }

    /**
     * show the okspin interactive ad
     */
    public static void okSpinShowInteractiveAd(Activity activity, String interactiveId) {
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().okSpinShowInteractiveAd(activity, interactiveId);
    }

    /**
     * shows flat ads icon ad
     */
    public static void flatAdsShowIconAd(Activity activity, String iconId, int width, int height, int x, int y) {
        // Size and position pass through unchanged, with the same six arguments as the other show
        // methods that have no flag.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().flatAdsShowIconAd(activity, iconId, width, height, x, y);
    }

    /**
     * hide the flatads icon ad
     */
    public static void flatAdsHideIconAd(String iconId) {
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().flatAdsHideIconAd(iconId);
    }

    /**
     * set a icon ad listener
     */
    public static void setIconAdListener(icon.IconAdListener listener) {
        // The listener goes to the same facade singleton that serves every icon method in this
        // class.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().setIconListener(listener);
    }

    /**
     * load the icon ad with the given id
     */
    public static void loadIconAd(String iconId) {
        // Passes the id to the facade's consumeGSpaceOrder, and no other method here calls it.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().consumeGSpaceOrder(iconId);
    }


    /**
     * load and shows the cashcat icon ad
     */
    public static void cashCatShowIconAd(Activity activity, String iconId, int width, int height, int x, int y) {
        // Takes the same six arguments as the other icon show calls and passes them to the facade.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().cashCatShowIconAd(activity, iconId, width, height, x, y);
    }

    /**
     * hide cashcat icon ad
     */
    public static void cashCatHideIconAd(String iconId){
        // Hides by iconId only, through the facade.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().cashCatHideIconAd(iconId);
    }

    /**
     * only load mediation icon ad
     */
    public static void mediationLoadIconAd(String iconId){
        // Only loads, and nothing is shown. Pair it with mediationShowIconAd below to display the
        // icon.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().mediationLoadIconAd(iconId);
    }

    /**
     * load and show the mediation icon ad
     */
    public static void mediationShowIconAd(Activity activity, String iconId, int width, int height, int x, int y){
        // Size and position pass through unchanged.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().mediationShowIconAd(activity, iconId, width, height, x, y);
    }

    /**
     * hide the mediation icon ad
     */
    public static void mediationHideIconAd(String iconId){
        // Hides the mediation icon by iconId through the facade.
        com.appsflyer.ad.mediation.misc.ad.IconAdFacade.getInstance().mediationHideIconAd(iconId);
    }

}
