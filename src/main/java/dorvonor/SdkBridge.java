/*
 * Gives the game's script layer a flat set of static entry points into ads, analytics, billing,
 * remote config, device info and vibration on the Android side. Most methods log and then either
 * answer at once from a singleton such as ConfigCenter, AdFacade or DeviceInfo, or post a Runnable
 * to AppContextHolder's handler so the work runs later on that handler's thread. The "check…" and
 * "callback…" variants compute the same value as their plain counterparts but return it through
 * ExportJavaFunction.CallBackToJS instead of a return value. Every init overload ends in the
 * one-argument init, which must run before calls that depend on the setup it schedules. The class
 * keeps no state of its own beyond the log tag.
 */
package dorvonor;

import mivelor.AdTimer;

import selvano.ConfigCenter;

import evdelor.EventReporter;
import evdelor.Identity;

import PelroVex.DeviceInfo;
import util_fruits.EventTracker;
import util_fruits.PackageInfo;
import util_fruits.SdkInitializer;
import util_fruits.SdkUtils;
import util_fruits.VibrateHelper;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.FirebaseReporter;
import com.appsflyer.MaxMediation;
import com.appsflyer.AppContextHolder;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkBridge {

    /**
     * Shared tag for every log call in this class; it is assigned once when the class loads.
     */
    private static String TAG = codec_fruits.StringCodec.xorToString(new byte[]{}, "");

    /**
     * Sets AdHost's initialized flag at once but defers the SDK, ad starter and ConfigCenter setup
     * by 10 ms through the handler, so a caller that checks the flag can see true before that
     * setup has actually run.
     */
    public static void init(final String appsId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AdHost.getInstance().initialized = true;
        AppContextHolder.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // These three calls run back to back inside one Runnable in this fixed order: SDK
                // initializer, then ad starter, then ConfigCenter.
                SdkInitializer.getInstance().initSdk();
                AdStarter.getInstance().start();
                ConfigCenter.getInstance().init();
            }
        }, 10);
    }

    /**
     * Configures AdHost with the channel values and an empty key before the shared init, so the
     * deferred setup sees the channel data already in place.
     */
    public static void init(final String appsId, final int channelId, final String channelNum) {
        AdHost.getInstance().configure(channelId, channelNum, "");
        init(channelNum);
    }

    /**
     * Same as the three-argument init, except that the caller's key is passed to AdHost.configure
     * instead of an empty one.
     */
    public static void initWithConfig(final String appsId, final int channelId, final String channelNum, final String channelKey) {
        AdHost.getInstance().configure(channelId, channelNum, channelKey);
        init(channelNum);
    }

    public static void onLoginSuccess(String uid, String token) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // Runs synchronously on the caller's thread; nothing is posted to the handler.
        EventReporter.onLoginSuccess(uid, token);
    }

    // Rewarded video ad API

    public static boolean hasRewardedVideoAd(String placementId) {
        // Availability is queried directly on the caller's thread, unlike the show methods, which
        // post their work to the handler.
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        return com.appsflyer.ad.AdFacade.getInstance().hasRewardedVideo(placementId);
    }

    public static void preLoadRewardedAd(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The boolean result is discarded, so the only effect of this posted task is
                // whatever hasRewardedVideo does while it checks.
                com.appsflyer.ad.AdFacade.getInstance().hasRewardedVideo(placementId);
            }
        });
    }

    public static void checkRewardedVideoAd(Object cb, String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // The callback fires synchronously on the calling thread with the availability result; no
        // ad is shown here.
        boolean hasVideoAd = com.appsflyer.ad.AdFacade.getInstance().hasRewardedVideo(placementId);
        ExportJavaFunction.CallBackToJS(cb, codec_fruits.StringCodec.xorToString(new byte[]{}, ""), hasVideoAd);
    }

    public static void showRewardedVideoAd(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Posted so that showing happens on the handler thread, whichever thread the
                // script call came from.
                com.appsflyer.ad.AdFacade.getInstance().showRewardedVideo(placementId);
            }
        });
    }

    public static void rewardedAdBtnExposure(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // Exposure is recorded synchronously, with no availability check.
        com.appsflyer.ad.AdFacade.getInstance().trackRewardedButtonExposure(placementId);
    }

    public static boolean showRewardedAdImmediate(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // The request is recorded before the availability check, so every call counts as a request
        // even when no ad is ready.
        com.appsflyer.ad.AdFacade.getInstance().trackRewardedRequest(placementId);
        // A true return only means a show was queued on the handler; the ad itself appears later.
        if (com.appsflyer.ad.AdFacade.getInstance().hasRewardedVideo(placementId)) {
            AppContextHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    com.appsflyer.ad.AdFacade.getInstance().showRewardedVideoOnly(placementId);
                }
            });
            return true;
        }
        return false;
    }

    public static void checkAndShowRewardedVideo(Object cb, String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // As in showRewardedAdImmediate, the request is tracked before availability is known.
        com.appsflyer.ad.AdFacade.getInstance().trackRewardedRequest(placementId);
        boolean hasVideoAd = com.appsflyer.ad.AdFacade.getInstance().hasRewardedVideo(placementId);
        // The callback is sent before the show is posted, so the script side learns whether an ad
        // will appear before it is displayed.
        ExportJavaFunction.CallBackToJS(cb, codec_fruits.StringCodec.xorToString(new byte[]{}, ""), hasVideoAd);

        if (hasVideoAd) {
            AppContextHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    com.appsflyer.ad.AdFacade.getInstance().showRewardedVideoOnly(placementId);
                }
            });
        }
    }

    // Interstitial ad API

    public static boolean hasInterstitialAd(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // Synchronous pass-through to AdFacade; no probability or interval gate applies here.
        return com.appsflyer.ad.AdFacade.getInstance().hasInterstitialAd(placementId);
    }

    public static void checkInterstitialAd(Object cb, String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        boolean hasInterstitialAd = com.appsflyer.ad.AdFacade.getInstance().hasInterstitialAd(placementId);
        // Reports only availability; the showInterstitialAd gates are not consulted.
        ExportJavaFunction.CallBackToJS(cb, codec_fruits.StringCodec.xorToString(new byte[]{}, ""), hasInterstitialAd);
    }

    public static void showInterstitialAd(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // First gate: the configured probability is rolled on the handler thread when the
                // task runs, and a miss drops this request silently apart from the log.
                if (!SdkUtils.isHitProbability(ConfigCenter.getInstance().getInterstitialProbability())) {
                    Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
                    return;
                }

                // Second gate: elapsed milliseconds since AdTimer's last show are compared with
                // the configured interval in seconds times 1000. For example, with a 30 s interval
                // and a last show 12 000 ms ago, 12000 < 30000, so the request is skipped; at 31
                // 000 ms it passes.
                if (new Date().getTime() - AdTimer.getInstance().getLastShowTime() < ConfigCenter.getInstance().getInterstitialIntervalSeconds() * 1000.0F) {
                    Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
                    return;
                }

                // Reached only when both gates pass; each request is judged on its own and is
                // never retried.
                com.appsflyer.ad.AdFacade.getInstance().showInterstitialAd(placementId);
            }
        });
    }

    // Banner ad API

    public static void showBannerAd(final int position) {
        // The position value is passed to AdFacade unchanged; this class does not check it.
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                com.appsflyer.ad.AdFacade.getInstance().showBannerAd(position);
            }
        });
    }

    public static void dismissBannerAd() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Hiding is posted like showing, so a hide issued right after a show runs after it
                // on the same handler.
                com.appsflyer.ad.AdFacade.getInstance().hideBannerAd();
            }
        });
    }

    // Analytics API

    public static void logEvent(String event) {
        // Short form that reports the event without asking for immediate upload.
        logEvent(event, false);
    }

    public static void logEvent(String event, boolean uploadNow) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + event + codec_fruits.StringCodec.xorToString(new byte[]{}, "") + uploadNow);
        // An event equal to this decoded constant is logged but never reported; because equals is
        // called on the constant, a null event reaches the reporter instead of throwing here.
        if (codec_fruits.StringCodec.xorToString(new byte[]{}, "").equals(event)) return;
        // Each call records one occurrence, a count of 1, of the event.
        EventReporter.trackEvent(event, 1, uploadNow);
    }

    public static void logEventStatus(String event, String status) {
        logEventStatus(event, status, false);
    }

    public static void logEventStatus(String event, String status, boolean uploadNow) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + event + codec_fruits.StringCodec.xorToString(new byte[]{}, "") + status + codec_fruits.StringCodec.xorToString(new byte[]{}, "") + uploadNow);
        // Same guard as logEvent: an event equal to the decoded constant stops here after logging.
        if (codec_fruits.StringCodec.xorToString(new byte[]{}, "").equals(event)) return;
        EventReporter.trackStatus(event, status, uploadNow);
    }

    public static void logEventNormal(String event, String content) {
        logEventNormal(event, content, false);
    }

    public static void logEventNormal(String event, String content, boolean uploadImmediately) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + event + codec_fruits.StringCodec.xorToString(new byte[]{}, "") + uploadImmediately);

        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either case
        // logs an error and reports nothing.
        if (TextUtils.isEmpty(content)) {
            Log.e(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
            return;
        }

        // Reporter exceptions are caught and printed so they never reach the script caller.
        try {
            EventReporter.trackPairFlagged(event, content, uploadImmediately);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEventNormal(String event, Map<String, Object> content) {
        logEventNormal(event, content, false);
    }

    public static void logEventNormal(String event, Map<String, Object> content, boolean uploadNow) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + event + codec_fruits.StringCodec.xorToString(new byte[]{}, "") + uploadNow);
        // The map goes to the reporter exactly as given, with no empty check and no exception
        // handling in this method.
        EventReporter.trackMapFlagged(event, content, uploadNow);
    }

    public static void logEventJson(String event, JSONObject content, boolean uploadNow) {
        // The only logging method without a log line of its own; the JSON object is handed over
        // directly.
        EventReporter.trackJsonFlagged(event, content, uploadNow);
    }

    public static void setLogDebug(boolean debug) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + debug);
    }

    public static void reportError(String error) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // Error text is forwarded synchronously on the caller's thread.
        FirebaseReporter.reportError(error);
    }

    public static void onEvent(final String eventId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The context is fetched when the task runs on the handler thread, not when
                // onEvent is called.
                EventTracker.trackRaw(AppContextHolder.getContext(), eventId);
            }
        });
    }

    public static void onEvent(final String eventId, final String label) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventTracker.trackPair(AppContextHolder.getContext(), eventId, label);
            }
        });
    }

    public static void onEventMap(final String eventId, String jsonStr) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // The JSON string is parsed on the caller's thread before anything is posted; when the
        // helper returns null, the event is dropped.
        final Map<String, String> map = SdkUtils.parseJsonStrToMap(jsonStr);
        if (map == null) return;
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventTracker.trackMap(AppContextHolder.getContext(), eventId, map);
            }
        });
    }

    public static void onEventMap(final String eventId, final Map<String, String> attributes) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // A null attribute map drops the event here; no task is posted.
        if (attributes == null) return;
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventTracker.trackMap(AppContextHolder.getContext(), eventId, attributes);
            }
        });
    }

    public static void onEventValue(String eventId, String attributesJson, int value) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        Map<String, String> map = SdkUtils.parseJsonStrToMap(attributesJson);
        // Unlike onEventMap, a null parse result becomes an empty map, so the value is still
        // reported, just without attributes.
        if (map == null) map = new HashMap<>();
        onEventValue(eventId, map, value);
    }

    public static void onEventValue(final String eventId, final Map<String, String> map, final int value) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // The string overload never passes null, so only direct callers of this overload can reach
        // this early return.
        if (map == null) return;
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventTracker.trackMapValue(AppContextHolder.getContext(), eventId, map, value);
            }
        });
    }

    public static void gameLog(String msg) {
        // The caller's text is used as the log message as is, under the shared tag.
        Log.v(TAG, msg);
    }

    // Billing API

    public static boolean isBillingInitSuccess() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // Billing readiness is read from ConfigCenter on every call and is not cached here.
        boolean isBillingInitSuccess = ConfigCenter.getInstance().isBillingInitSuccess();
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + isBillingInitSuccess);

        return isBillingInitSuccess;
    }


    public static void callbackBillingInitSuccess(Object cb) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        boolean isBillingInitSuccess = ConfigCenter.getInstance().isBillingInitSuccess();
        // Same value as isBillingInitSuccess, delivered through the script callback.
        ExportJavaFunction.CallBackToJS(cb, codec_fruits.StringCodec.xorToString(new byte[]{}, ""), isBillingInitSuccess);
    }


    public static void launchBillingFlow(String productId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + productId);
        // Runs synchronously on the caller's thread; ConfigCenter owns the purchase flow itself.
        ConfigCenter.getInstance().launchBillingFlow(productId);
    }

    public static void launchBillingFlow(String productId, String developerPayload) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + productId + codec_fruits.StringCodec.xorToString(new byte[]{}, "") + developerPayload);
        // Same as the one-argument form, with the payload passed through to ConfigCenter.
        ConfigCenter.getInstance().launchBillingFlow(productId, developerPayload);
    }


    public static void consumeBillingIapPurchase(String purchaseToken) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + purchaseToken);
        // The purchase token is logged and then handed to ConfigCenter unchanged.
        ConfigCenter.getInstance().consumeBillingIapPurchase(purchaseToken);
    }

    // Network detection API

    public static boolean isNetworkAvailable() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));

        // Connectivity is checked fresh against the application context on every call.
        return DeviceInfo.isNetworkConnected(AppContextHolder.getContext());
    }

    public static void callbackNetworkAvailable(Object cb) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        boolean isNetworkAvailable = DeviceInfo.isNetworkConnected(AppContextHolder.getContext());

        // Callback form of isNetworkAvailable, answered synchronously.
        ExportJavaFunction.CallBackToJS(cb, codec_fruits.StringCodec.xorToString(new byte[]{}, ""), isNetworkAvailable);
    }

    // Device Environment API

    public static String countryLanguageCode() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));

        // Built from the app resources' configuration locale rather than the default Locale used
        // by countryCode, so the two can differ.
        String countryCode = AppContextHolder.getContext().getResources().getConfiguration().locale.toString();
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + countryCode);
        if (!TextUtils.isEmpty(countryCode)) {
            // The locale text is normalised by a decoded replacement and then split on a decoded
            // separator.
            countryCode = countryCode.replace(codec_fruits.StringCodec.xorToString(new byte[]{}, ""), codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
            String[] countryCodes = countryCode.split(codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
            // When the split yields more than two pieces, only the first two are kept, rejoined
            // with a decoded separator: pieces A, B and C become A+sep+B. One or two pieces leave
            // the replaced string as it was.
            if (countryCodes.length > 2) {
                countryCode = countryCodes[0] + codec_fruits.StringCodec.xorToString(new byte[]{}, "") + countryCodes[1];
            }
        }

        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + countryCode);
        return countryCode;
    }

    public static void callbackCountryLanguageCode(Object cb) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));

        String retCountryCode = countryLanguageCode();
        ExportJavaFunction.CallBackToJS(cb, codec_fruits.StringCodec.xorToString(new byte[]{}, ""), retCountryCode);
    }

    /**
     * @return like CN
     */
    public static String countryCode() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));

        // Locale.getCountry returns an empty string when the default locale has no country, so
        // callers can receive "".
        String countryCode = Locale.getDefault().getCountry();
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + countryCode);

        return countryCode;
    }

    public static void callbackCountryCode(Object cb) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));

        String retCountryCode = countryCode();
        ExportJavaFunction.CallBackToJS(cb, codec_fruits.StringCodec.xorToString(new byte[]{}, ""), retCountryCode);
    }

    public static String ipCountryCode() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));

        // The IP-based country comes from ConfigCenter and is unrelated to the device locale.
        String countryCode = ConfigCenter.getInstance().getIpCountry();
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + countryCode);

        return countryCode;
    }

    public static void callbackIpCountryCode(Object cb) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));

        // Reads ConfigCenter directly instead of calling ipCountryCode, so the value is the same
        // but the extra log line is skipped.
        String retIpCountryCode = ConfigCenter.getInstance().getIpCountry();
        ExportJavaFunction.CallBackToJS(cb, codec_fruits.StringCodec.xorToString(new byte[]{}, ""), retIpCountryCode);
    }

    public static double serverTimeMillis() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // The server time is widened to double, which holds millisecond epoch values exactly,
        // since they stay far below 2^53, about 9.0e15.
        return ConfigCenter.getInstance().getServerTime();
    }

    public static long serverTimeMillisLong() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        return ConfigCenter.getInstance().getServerTime();
    }

    public static void callbackServerTimeMillis(Object cb) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));

        long retServerTime = ConfigCenter.getInstance().getServerTime();
        // Same server time as serverTimeMillisLong, delivered through the script callback.
        ExportJavaFunction.CallBackToJS(cb, codec_fruits.StringCodec.xorToString(new byte[]{}, ""), retServerTime);
    }

    public static void showMediationDebugger() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        try {
            // Uses AdHost's activity; any exception, for example when no activity is available, is
            // printed and swallowed.
            MaxMediation.showMediationDebugger(AdHost.getInstance().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Vibrate
    public static void vibrateOneShot(final int duration, final int amplitude) {
        // Vibration is posted to the handler; the duration and amplitude go to VibrateHelper
        // unchanged.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrateHelper.vibrateOneShot(AppContextHolder.getContext(), duration, amplitude);
            }
        });
    }

    public static void vibrateWaveform(final String timings, final int repeat) {
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The timing description is passed as a string and is interpreted by
                // VibrateHelper.vibrateJson, along with the repeat index.
                VibrateHelper.vibrateJson(AppContextHolder.getContext(), timings, repeat);
            }
        });
    }

    public static void vibrateCancel() {
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Cancellation is posted behind any vibration task already queued, so it takes
                // effect after that task.
                VibrateHelper.cancelVibrate(AppContextHolder.getContext());
            }
        });
    }

    public static void pMaxGetConfig(String cfg) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // Starts empty and is filled in array order; whatever has been collected when an exception
        // occurs is kept.
        List<Integer> idList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(cfg);
            // The array is read under a decoded key; a missing key or malformed JSON throws and
            // leaves the list empty.
            JSONArray jsonArray = jsonObject.getJSONArray(codec_fruits.StringCodec.xorToString(new byte[]{(byte) 85, (byte) 9, (byte) 86, (byte) 95, (byte) 57, (byte) 81, (byte) 82, (byte) 21}, ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                // The cast requires each element to be an Integer, so an entry such as a string or
                // a decimal throws ClassCastException. For [3, 7, "x"] the list ends as [3, 7].
                idList.add((Integer) jsonArray.get(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called even after a parse failure, so bad input replaces ConfigCenter's stored list with
        // an empty or partial one.
        ConfigCenter.getInstance().setIdList(idList);
    }

    public static void pMaxCommonCreate(int adType, String jsonInfo) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + adType);
        try {
            Map<String, String> adInfo = SdkUtils.parseJsonStrToMap(jsonInfo);
            // A null or empty parsed map logs the raw JSON as an error and creates nothing.
            if (adInfo == null || adInfo.isEmpty()) {
                Log.e(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + jsonInfo);
                return;
            }
            // Only a non-empty map reaches ConfigCenter; exceptions from creation are caught
            // below.
            ConfigCenter.getInstance().pMaxCreateWithMap(adType, adInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pMaxCreate(int adType, String unitId, String extra) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + adType);
        try {
            // The arguments go to ConfigCenter unchanged; failures are printed, not rethrown.
            ConfigCenter.getInstance().pMaxCreate(adType, unitId, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stuffCreate(int stuffType, String param) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + stuffType);
        try {
            // Same pattern as pMaxCreate: a synchronous call on the caller's thread with
            // exceptions swallowed.
            ConfigCenter.getInstance().createStuff(stuffType, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void refreshOrders() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // Synchronous request to ConfigCenter; any results come back through ConfigCenter, not
        // through this method.
        ConfigCenter.getInstance().queryOrders();
    }

    public static void orderHistory(String orderId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // The order id is passed through without a null or empty check.
        ConfigCenter.getInstance().queryOrderHistory(orderId);
    }

    public static void updateOrderState(String orderId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // Synchronous, like the other order calls.
        ConfigCenter.getInstance().updateOrder(orderId);
    }


    public static void openAppInPlay(final String targetPkgName) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A null or empty target falls back to this app's own package name, resolved when
                // the task runs.
                String packageName = TextUtils.isEmpty(targetPkgName) ? PackageInfo.getPackageName(AppContextHolder.getContext()) : targetPkgName;
                // The activity and the target URL are both read on the handler thread at run time.
                SdkUtils.openTargetApp(AdHost.getInstance().getActivity(), packageName, ConfigCenter.getInstance().getTargetUrl());
            }
        });
    }

    public static void openWebPage(final String url) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + url);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The URL is passed to SdkUtils unchanged; only the logging happens on the
                // caller's thread.
                SdkUtils.openUrl(AdHost.getInstance().getActivity(), url);
            }
        });
    }

    public static boolean checkAppInstalled(String pkgName) {
        // Synchronous check against the application context, without logging.
        return SdkUtils.checkAppInstalled(AppContextHolder.getContext(), pkgName);
    }

    public static boolean getEnableFunc(String funcName) {
        // The remaining config getters pass straight through to ConfigCenter, which decides when
        // the supplied default is returned.
        return ConfigCenter.getInstance().getEnableFunc(funcName);
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        return ConfigCenter.getInstance().getBooleanValue(key, defaultValue);
    }

    public static float getNumberValue(String key, float defaultValue) {
        return ConfigCenter.getInstance().getNumberValue(key, defaultValue);
    }

    public static String getStringValue(String key, String defaultValue) {
        return ConfigCenter.getInstance().getStringValue(key, defaultValue);
    }

    public static void adFlyShowIconAd(String placementId, int width, int height, int left, int top, boolean isFloat) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Geometry and the float flag are captured in the Runnable and passed through
                // untouched.
                com.appsflyer.ad.AdFacade.getInstance().adFlyShowIconAd(placementId, width, height, left, top, isFloat);
            }
        });
    }

    public static void adFlyHideIconAd(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                com.appsflyer.ad.AdFacade.getInstance().adFlyHideIconAd(placementId);
            }
        });
    }

    public static void okSpinLoadIconAd(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Loading is posted; readiness must be polled afterwards with okSpinIsIconReady.
                com.appsflyer.ad.AdFacade.getInstance().okSpinLoadIconAd(placementId);
            }
        });
    }

    public static boolean okSpinIsIconReady(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        // Readiness is answered synchronously on the caller's thread and logged before it is
        // returned.
        boolean okSpinIsIconReady = com.appsflyer.ad.AdFacade.getInstance().okSpinIsIconReady(placementId);
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + okSpinIsIconReady);

        return okSpinIsIconReady;
    }

    public static void okSpinShowIconAd(String placementId, int width, int height, int left, int top) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Shows with the given size and position; unlike the adFly variant, there is no
                // float flag.
                com.appsflyer.ad.AdFacade.getInstance().okSpinShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    public static void okSpinHideIconAd(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Posted, so it runs after any show task for the same placement that is already
                // queued.
                com.appsflyer.ad.AdFacade.getInstance().okSpinHideIconAd(placementId);
            }
        });
    }

    public static boolean okSpinIsInteractiveReady(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);

        // Synchronous readiness query, with no log of the result.
        return com.appsflyer.ad.AdFacade.getInstance().okSpinIsInteractiveReady(placementId);
    }

    public static void okSpinOpenInteractive(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Opening the interactive unit is posted to the handler thread.
                com.appsflyer.ad.AdFacade.getInstance().okSpinOpenInteractive(placementId);
            }
        });
    }

    public static void flatAdsShowIconAd(String placementId, int width, int height, int left, int top) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Same shape as the other icon show calls: the values are captured and forwarded
                // on the handler thread.
                com.appsflyer.ad.AdFacade.getInstance().flatAdsShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    public static void flatAdsHideIconAd(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The hide is forwarded on the handler thread.
                com.appsflyer.ad.AdFacade.getInstance().flatAdsHideIconAd(placementId);
            }
        });
    }

    public static void logEventWithCallback(String eventName, String eventValue, Object callback) {
        // Forwarded synchronously without logging; the callback object goes to MaxMediation
        // unchanged.
        MaxMediation.trackEvent(eventName, eventValue, callback);
    }

    public static void newbyearShowIconAd(String placementId, int width, int height, int left, int top) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Unlike the other icon shows, this one also hands over AdHost's activity, which
                // is read when the task runs.
                com.appsflyer.ad.AdFacade.getInstance().newbyearShowIconAd(AdHost.getInstance().getActivity(), placementId, width, height, left, top);
            }
        });
    }

    public static void newbyearHideIconAd(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The hide is posted, like the show.
                com.appsflyer.ad.AdFacade.getInstance().newbyearHideIconAd(placementId);
            }
        });
    }

    public static void newbyearOpenInteractive(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The open is posted to the handler thread.
                com.appsflyer.ad.AdFacade.getInstance().newbyearOpenInteractive(placementId);
            }
        });
    }

    public static void newbyearHideInteractive(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The hide is posted to the handler thread.
                com.appsflyer.ad.AdFacade.getInstance().newbyearHideInteractive(placementId);
            }
        });
    }

    public static String getRdType() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // The value is fetched, logged, and returned without change.
        String rdType = com.appsflyer.AdjustFacade.getRdType();
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + rdType);

        return rdType;
    }

    public static void consumeGSpaceOrder(final String orderId){
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + orderId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The order id is captured and consumed on the handler thread.
                com.appsflyer.ad.AdFacade.getInstance().consumeGSpaceOrder(orderId);
            }
        });
    }

    public static void cashCatShowIconAd(String placementId, int width, int height, int left, int top) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Geometry is passed through on the handler thread.
                com.appsflyer.ad.AdFacade.getInstance().cashCatShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    public static void cashCatHideIconAd(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + placementId);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The hide is posted to the handler thread.
                com.appsflyer.ad.AdFacade.getInstance().cashCatHideIconAd(placementId);
            }
        });
    }

    public static void openOfferWall(final String offerWallName, final boolean useSdkOpen) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Both the wall name and the open-mode flag are captured unchanged for the posted
                // task.
                com.appsflyer.ad.AdFacade.getInstance().openOfferWall(offerWallName, useSdkOpen);
            }
        });
    }

    public static String getIDFA() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // Synchronous pass-through to DeviceInfo.
        return DeviceInfo.getIdfa();
    }

    public static String getDeviceID() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // Synchronous pass-through to DeviceInfo.
        return DeviceInfo.getDeviceId();
    }

    public static boolean selteRaIsSuccessUsed() {
        // Defaults to false; NetOptCtrl is consulted only when the feature flag is on, so with the
        // flag off this returns false without touching it.
        boolean isSelteRaSuccessPath = false;
        if (com.appsflyer.FeatureFlags.isNetOptEnabled()) {
            isSelteRaSuccessPath = NetOptCtrl.getInstance().isSuccessUsed();
        }

        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + isSelteRaSuccessPath);
        return isSelteRaSuccessPath;
    }

    public static void queryCurrencyBalance(String callback) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Unlike the other callback methods, the callback here is a String, passed to
                // AdFacade rather than to CallBackToJS.
                com.appsflyer.ad.AdFacade.getInstance().queryCurrencyBalance(callback);
            }
        });
    }

    public static String getUID() {
        // The uid is fetched once for the debug log and once more for the return value.
        Log.d(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + Identity.getUid());
        return Identity.getUid();
    }

    public static void mediationLoadIconAd(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Loading is posted; these mediation icon calls log with the shared tag only,
                // without the placement id.
                com.appsflyer.ad.AdFacade.getInstance().mediationLoadIconAd(placementId);
            }
        });
    }

    public static void mediationShowIconAd(String placementId, int width, int height, int left, int top) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Geometry is captured and forwarded on the handler thread.
                com.appsflyer.ad.AdFacade.getInstance().mediationShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    public static void mediationHideIconAd(String placementId) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The hide is posted to the handler thread.
                com.appsflyer.ad.AdFacade.getInstance().mediationHideIconAd(placementId);
            }
        });
    }

    public static void selteRa(int channel) {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, "") + channel);
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The feature flag is checked when the task runs, not at call time, so a flag
                // change between the two decides whether the channel is applied.
                if (com.appsflyer.FeatureFlags.isNetOptEnabled()) {
                    NetOptCtrl.getInstance().selteRaCtrl(channel);
                }
            }
        });
    }

    public static String getAttribution() {
        Log.v(TAG, codec_fruits.StringCodec.xorToString(new byte[]{}, ""));
        // Synchronous pass-through; the attribution string is returned unchanged.
        return com.appsflyer.AdjustFacade.getAttribution();
    }


}
