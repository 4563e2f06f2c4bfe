/*
 * Configures AppLovin MAX and four ad formats from a string map of unit ids, and reports several
 * ad SDKs' versions as tracking events. An init overload must come before updateAdUnits, which
 * does nothing while no map is stored and otherwise re-reads that same map. startSdk, given an
 * Activity, initializes AppLovin and passes it the user id, retrying on a timer while the id is
 * still empty. A single static listener receives every message passed to notifyListener.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import codec.StringCodec;
import core.AppContext;
import core.BuildUtils;
import events.EventReporter;
import tracking.EventTracker;
import tracking.UserId;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appsflyer.ad.AppsFlyerAppOpenAd;
import com.appsflyer.ad.MaxInterstitialAds;
import com.appsflyer.ad.MaxRewardedAds;
import com.appsflyer.ad.MaxBannerAds;
import com.appsflyer.ad.MaxMessageListener;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.internal.api.BuildConfigApi;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.maticoo.sdk.core.MaticooAds;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class MaxMediation {
    private static String TAG = StringCodec.xorToString(new byte[]{}, "");
    
    /**
     * Set by both init overloads so updateAdUnits can choose ids again later. applyConfig and
     * initSdks leave it untouched.
     */
    private static Map<String, String> config = null;
    /**
     * Counts runs of retryRunnable across the whole process and is never reset.
     */
    private static int retryCount = 0;
    // Retries passing the user id to AppLovin every 2 seconds until one is available, at most 8 times
    private static final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // The count rises before the test, so only runs with counts 1 to 7 reach the uid
            // check. That is seven tries, the last about 14 seconds after startSdk first posts the
            // runnable.
            retryCount++;
            if (retryCount >= 8) {
                return;
            }
            String uid = UserId.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(
                    StringCodec.xorToString(new byte[]{}, ""),
                    StringCodec.xorToString(new byte[]{}, "")
                );
                // Takes AppLovin's instance for the context AppContext holds, not for the Activity
                // that startSdk received.
                AppLovinSdk sdk = AppLovinSdk.getInstance(AppContext.getContext());
                sdk.setUserIdentifier(uid);
            } else {
                // Posts itself again on AppContext's handler, so every retry runs on that
                // handler's thread.
                AppContext.getHandler().postDelayed(retryRunnable, 2000L);
            }
        }
    };

    /**
     * Reads the four unit ids straight from the map and passes null for the AppLovin app id and
     * the cached-vast id.
     */
    public static void init(Application context, Map<String, String> config) {
        MaxMediation.config = config;
        String bannerId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String interId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String rewardedId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String appOpenId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        
        initSdks(context, bannerId, interId, rewardedId, appOpenId, null, null);
    }

    /**
     * Behaves like the two-argument init, except that when useDebug is set and at least one
     * configured id passes the check, all four ids are read again from the map.
     */
    public static void init(Application context, Map<String, String> config, boolean useDebug) {
        MaxMediation.config = config;
        
        String bannerId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String interId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String rewardedId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String appOpenId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        
        // The app-open id is not part of the check. It is read again whenever any of the other
        // three passes, even if its own entry is missing.
        if (useDebug && hasConfiguredIds(config)) {
            bannerId = config.get(StringCodec.xorToString(new byte[]{}, ""));
            interId = config.get(StringCodec.xorToString(new byte[]{}, ""));
            rewardedId = config.get(StringCodec.xorToString(new byte[]{}, ""));
            appOpenId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        }
        
        initSdks(context, bannerId, interId, rewardedId, appOpenId, null, null);
    }

    /**
     * Chooses ids again from the stored map and pushes them to the running ad objects without
     * reinitializing them. With switchToProd set, the ids are read a second time, as init does
     * with useDebug.
     */
    public static void updateAdUnits(boolean switchToProd) {
        Log.v(
            TAG,
            StringCodec.xorToString(new byte[]{}, "") + switchToProd
        );
        
        // Nothing to do until one of the init overloads has stored the map.
        if (config == null) return;
        
        String bannerId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String interId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String rewardedId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String appOpenId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        
        if (switchToProd) {
            // When no id passes the check, returns before touching the ad objects, so the current
            // ids stay in place.
            if (!hasConfiguredIds(config)) return;
            bannerId = config.get(StringCodec.xorToString(new byte[]{}, ""));
            interId = config.get(StringCodec.xorToString(new byte[]{}, ""));
            rewardedId = config.get(StringCodec.xorToString(new byte[]{}, ""));
            appOpenId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        }
        
        // Applies rewarded, interstitial, banner and then app-open, each on its shared instance. A
        // null id from the map is passed on unchanged.
        MaxRewardedAds.get().updateUnitId(rewardedId);
        MaxInterstitialAds.get().setUnitIdAndLoad(interId);
        MaxBannerAds.get().updateUnitId(bannerId);
        AppsFlyerAppOpenAd.getInstance().updateUnitId(appOpenId);
    }

    /**
     * Returns true as soon as banner, interstitial or rewarded is non-empty and differs from one
     * fixed value; the app-open id is never looked at. For example, with banner missing and
     * interstitial set, it answers true at the second test.
     */
    private static boolean hasConfiguredIds(Map<String, String> config) {
        String bannerId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String interId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String rewardedId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        
        if (!TextUtils.isEmpty(bannerId) && !TextUtils.equals(bannerId, StringCodec.xorToString(new byte[]{}, ""))) return true;
        
        if (!TextUtils.isEmpty(interId) && !TextUtils.equals(interId, StringCodec.xorToString(new byte[]{}, ""))) return true;
        
        if (!TextUtils.isEmpty(rewardedId) && !TextUtils.equals(rewardedId, StringCodec.xorToString(new byte[]{}, ""))) return true;
        
        return false;
    }

    public static void applyConfig(Application context, Map<String, String> config, boolean useDebug) {
        String bannerId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String interId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String rewardedId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String appOpenId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String maxAppId = config.get(StringCodec.xorToString(new byte[]{}, ""));
        String cachedVastId = config.get(StringCodec.xorToString(new byte[]{}, ""));
    }

    /**
     * maxApp and cachedVast are used only in the debug log; both init overloads pass null for
     * them.
     */
    public static void initSdks(Application context, String banner, String interstitial, String rewarded, String appOpen, String maxApp, String cachedVast) {
        boolean isDebug = BuildUtils.isDebugBuild(context);
        
        // Must come before the ad setup and sendVersions, which read AppContext.getContext for the
        // Facebook version and the AppLovin calls.
        AppContext.init(context);
        EventTracker.init(context);
        
        MaxRewardedAds.get().setUnitId(rewarded);
        MaxInterstitialAds.get().setUnitId(interstitial);
        MaxBannerAds.get().setUnitId(banner);
        
        // Unlike the other three formats, the app-open ad is given the application before its id,
        // on the instance that init(context) returns.
        AppsFlyerAppOpenAd.getInstance().init(context).setUnitId(appOpen);
        
        Log.v(
            TAG,
            StringCodec.xorToString(new byte[]{}, "")
        );
        
        // A debuggable build logs every id in full and turns on AppLovin's verbose logging.
        if (isDebug) {
            Log.v(
                TAG,
                StringCodec.xorToString(new byte[]{}, "") + banner + 
                StringCodec.xorToString(new byte[]{}, "") + interstitial + 
                StringCodec.xorToString(new byte[]{}, "") + rewarded + 
                StringCodec.xorToString(new byte[]{}, "") + maxApp + 
                StringCodec.xorToString(new byte[]{}, "") + cachedVast
            );
            AppLovinSdk.getInstance(context).getSettings().setVerboseLogging(true);
        } else if (!TextUtils.isEmpty(banner) && banner.length() > 6) {
            Log.v(
                TAG,
                StringCodec.xorToString(new byte[]{}, "") + 
                banner.substring(0, 5)
            );
        }
        
        sendVersions();
    }

    /**
     * Re-inits AppContext with the Activity, sets the mediation provider before initializeSdk, and
     * then passes the user id either at once or through retryRunnable.
     */
    public static void startSdk(Activity context) {
        AppContext.init(context);
        
        try {
            AppLovinSdk sdk = AppLovinSdk.getInstance(context);
            sdk.setMediationProvider(StringCodec.xorToString(new byte[]{}, ""));
            
            AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration config) {
                    Log.v(
                        StringCodec.xorToString(new byte[]{}, ""),
                        StringCodec.xorToString(new byte[]{}, "")
                    );
                }
            });
            
            // The id is set right after initializeSdk is called, without waiting for its callback;
            // that callback only logs.
            String uid = UserId.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(
                    TAG,
                    StringCodec.xorToString(new byte[]{}, "")
                );
                sdk.setUserIdentifier(uid);
            } else {
                // Starts the retry chain. Calling startSdk again while the chain runs posts a
                // second copy, and both copies share retryCount.
                AppContext.getHandler().postDelayed(retryRunnable, 2000L);
            }
        } catch (Exception e) {
            // Silent catch
        }
    }

    /**
     * Each call sends one name and version pair. A single try covers them all, so if one SDK's
     * version call throws, the pairs after it are not sent.
     */
    private static void sendVersions() {
        try {
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                StringCodec.xorToString(new byte[]{}, "")
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                AppLovinSdk.VERSION
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                BuildConfigApi.getVersionName(AppContext.getContext())
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                AppLovinSdk.VERSION
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                StringCodec.xorToString(new byte[]{}, "")
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                IronSourceUtils.getSDKVersion()
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                UnityAds.getVersion()
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                StringCodec.xorToString(new byte[]{}, "")
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                AdColony.getSDKVersion()
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                InneractiveAdManager.getVersion()
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                Tapjoy.getVersion()
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                Chartboost.getSDKVersion()
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                InMobiSdk.getVersion()
            );
            
            logEvent(
                StringCodec.xorToString(new byte[]{}, ""),
                TTAdSdk.getAdManager().getSDKVersion()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps key and value in a two-entry map and sends it under one fixed event name through
     * tracking.EventTracker.trackMap.
     */
    private static void logEvent(final String key, final String value) {
        HashMap<String, Object> params = new HashMap<String, Object>() {
            {
                put(StringCodec.xorToString(new byte[]{}, ""), key);
                put(StringCodec.xorToString(new byte[]{}, ""), value);
            }
        };
        
        EventTracker.trackMap(
            StringCodec.xorToString(new byte[]{}, ""),
            params
        );
    }

    /**
     * Only MaticooAds is told of lifecycle changes here; this class makes no pause or resume call
     * to AppLovin.
     */
    public static void onResume(Activity activity) {
        MaticooAds.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MaticooAds.onPause(activity);
    }

    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        sdk.showMediationDebugger();
    }

    public static String getTagValue() {
        return StringCodec.xorToString(new byte[]{}, "");
    }

    public static void trackEvent(String category, String name, Object value) {
        EventReporter.track(category, name, value);
    }

    /**
     * Holds one listener at a time. Setting a new one replaces the old, and setting null turns
     * notifications off.
     */
    private static MaxMessageListener listener = null;
    
    public static void setListener(MaxMessageListener newListener) {
        listener = newListener;
    }
    
    /**
     * Messages that arrive while no listener is set are dropped, not queued.
     */
    public static void notifyListener(String message) {
        if (listener != null) {
            listener.onMessage(message);
        }
    }
}
