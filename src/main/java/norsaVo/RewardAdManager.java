/*
 * Manages one rewarded video ad from the Bigo Ads SDK for the whole app. init stores the context
 * and slot and starts the SDK, and the SDK's init callback makes the first load request. loadAd is
 * guarded by the initialized, loading and adShowing flags and a network check, and a handler
 * timeout clears the loading flag 8 seconds after a request if no load callback has done so. A
 * loaded ad is held in rewardVideoAd until callers check isReady and call show. Its interaction
 * callbacks log analytics events, forward to the registered RewardVideoListener, and on close
 * reset state and request the next ad.
 */
package norsaVo;

import analytics_fruits.AdAnalytics;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

/**
 * Singleton: the constructor is private, so getInstance is the only way to get an instance, and
 * all ad state lives in that one object.
 */
public class RewardAdManager {

    /**
     * Log tag used by every Log.v call in this class, including those made through logDebug.
     */
    private static String TAG = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");

    /**
     * Created on the first getInstance call and then held in this static field.
     */
    private static RewardAdManager instance = null;

    /**
     * Holds the loaded ad between onAdLoaded and show. Null means no ad is ready; it is reset to
     * null on load error, display error and close, so the next isReady starts a new load.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Application context from init. It is used for the debug flag, SDK init and network checks;
     * loadAd never reaches the network check before init's SDK callback has run.
     */
    private Context mContext;
    /**
     * Main-looper handler that runs the load timeout, so the loading flag is cleared on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only from the SDK init callback; loadAd returns at once while it is false.
     */
    private boolean initialized = false;
    /**
     * True from the start of a request until a load callback, the close callback or the timeout
     * clears it. While it is true, further loadAd calls return without requesting.
     */
    private boolean loading = false;
    /**
     * True from impression until close or display error, so loadAd will not fetch while an ad is
     * on screen.
     */
    private boolean adShowing = false;
    /**
     * Copied from the app's debuggable flag in init; only logDebug reads it.
     */
    private boolean debugMode = false;
    /**
     * Slot passed to init. loadAd does nothing while it is empty or equal to the string it is
     * checked against there.
     */
    private String slotId = null;

    /**
     * Single external listener. Every forward checks it for null, so events are dropped until
     * setListener is called.
     */
    private RewardVideoListener listener;

    /**
     * Posted by loadAd 8 seconds after each request. If neither load callback has called
     * cancelTimeout by then, it clears loading so a later isReady can try again; it does not stop
     * the request already sent.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            loading = false;
        }
    };

    private RewardAdManager() {
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static RewardAdManager getInstance() {
        if (instance == null) instance = new RewardAdManager();
        return instance;
    }

    /**
     * Pass the Application so the stored context is not tied to an activity. No ad is loaded here
     * directly; loading starts from the SDK init callback.
     */
    public void init(Application context, String appId, String rewardId) {

        // Stored before the appId check, so the context is set even when init returns early.
        mContext = context;

        // 检查 appId 是否有效
        // Check if appId is valid
        if (TextUtils.isEmpty(appId) || TextUtils.equals(appId, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""))) {
            // Rejected appId: logs and returns without starting the SDK, so initialized stays
            // false and loadAd never requests.
            Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }

        // 调试日志跟随应用的 debuggable 标志
        // Debug logging follows the app's debuggable flag
        debugMode = isDebuggable(mContext);
        // Slot is stored before the SDK starts, so it is in place when onInitialized calls loadAd.
        setSlotId(rewardId);

        // 构建SDK配置
        // Build the SDK configuration
        AdConfig config =
                new AdConfig.Builder().setAppId(appId).setDebug(isDebuggable(mContext)).build();

        // Initialization is asynchronous; the callback below sets initialized and then makes the
        // first load request.
        BigoAdSdk.initialize(mContext, config, new BigoAdSdk.InitListener() {
            @Override
            public void onInitialized() {
                initialized = true;
                loadAd();
            }
        });
    }

    private void loadAd() {

        // 如果用户未获取SDK初始化成功，则不进行广告请求
        // If user hasn't initialized the SDK successfully, no ad request is made
        if (!initialized) return;

        // 检查广告位ID是否为空
        // Check if slotId is valid
        if (TextUtils.isEmpty(slotId) || TextUtils.equals(slotId, strings_fruits.StringDecoder.xorToString(new byte[]{}, "")))
            return;

        // 如果正在加载广告，则不进行广告请求
        // If the ad is loading, no ad request is made
        if (loading) return;

        // 检查网络连接
        // Check network connection
        if (!isNetworkAvailable(mContext)) return;

        // 如果广告正在展示，则不进行广告请求
        // If the ad is showing, no ad request is made
        if (adShowing) return;

        // Set before the request is built, so any loadAd call made while this request is pending
        // stops at the loading check.
        loading = true;

        RewardVideoAdRequest rewardVideoAdRequest =
                new RewardVideoAdRequest.Builder().withSlotId(slotId).build();

        // Results arrive through exactly one of onError or onAdLoaded, and both cancel the timeout
        // first.
        RewardVideoAdLoader rewardVideoAdLoader =
                new RewardVideoAdLoader.Builder()
                        .withAdLoadListener(
                                new AdLoadListener<RewardVideoAd>() {
                                    @Override
                                    public void onError(AdError adError) {
                                        Log.v(
                                                TAG,
                                                strings_fruits.StringDecoder.xorToString(new byte[]{}, "")
                                                        + adError.getCode()
                                                        + strings_fruits.StringDecoder.xorToString(new byte[]{}, "")
                                                        + adError.getMessage());

                                        // Drops any earlier ad, so isReady reports false and
                                        // starts a new load.
                                        rewardVideoAd = null;

                                        // Clears loading and removes the pending timeout, so the
                                        // next isReady can request again straight away.
                                        cancelTimeout();
                                        if (null != listener) listener.onError(adError);
                                    }

                                    @Override
                                    public void onAdLoaded(RewardVideoAd ad) {
                                        Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
                                        cancelTimeout();

                                        // Kept so isReady returns true and show can display it.
                                        rewardVideoAd = ad;

                                        // The interaction listener is attached before the app's
                                        // listener is told about the ad.
                                        rewardVideoAd.setAdInteractionListener(
                                                new RewardAdInteractionListener() {
                                                    @Override
                                                    public void onAdError(AdError adError) {
                                                        // Display failure: clears the timeout, the on-screen
                                                        // flag and the ad, then only logs, so the next
                                                        // isReady starts a fresh load.
                                                        cancelTimeout();
                                                        adShowing = false;
                                                        rewardVideoAd = null;

                                                        Log.v(
                                                                TAG,
                                                                strings_fruits.StringDecoder.xorToString(new byte[]{}, "")
                                                                        + adError.getCode()
                                                                        + strings_fruits.StringDecoder.xorToString(new byte[]{}, "")
                                                                        + adError.getMessage());
                                                    }

                                                    @Override
                                                    public void onAdImpression() {
                                                        // Impression event for this slot with zero revenue.
                                                        // The slot id goes in as both unit and origin, and
                                                        // the same argument pattern is used by the click,
                                                        // close and reward events.
                                                        logAd(
                                                                strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), strings_fruits.StringDecoder.xorToString(new byte[]{}, ""),
                                                                slotId, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), strings_fruits.StringDecoder.xorToString(new byte[]{}, ""),
                                                                0, "", "", strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), slotId);

                                                        // Marks the ad as on screen, so loadAd will not
                                                        // fetch until close or a display error.
                                                        adShowing = true;
                                                        if (null != listener) listener.onAdImpression();
                                                    }

                                                    @Override
                                                    public void onAdClicked() {
                                                        logAd(
                                                                strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), strings_fruits.StringDecoder.xorToString(new byte[]{}, ""),
                                                                slotId, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), strings_fruits.StringDecoder.xorToString(new byte[]{}, ""),
                                                                0, "", "", strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), slotId);

                                                        logDebug(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
                                                        if (null != listener) listener.onAdClicked();
                                                    }

                                                    @Override
                                                    public void onAdOpened() {

                                                        logDebug(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
                                                    }

                                                    @Override
                                                    public void onAdClosed() {
                                                        // Close: after logging, state is reset and a new ad
                                                        // is requested at once, so one can be ready for the
                                                        // next show.
                                                        logAd(
                                                                strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), strings_fruits.StringDecoder.xorToString(new byte[]{}, ""),
                                                                slotId, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), strings_fruits.StringDecoder.xorToString(new byte[]{}, ""),
                                                                0, "", "", strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), slotId);

                                                        logDebug(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
                                                        adShowing = false;
                                                        rewardVideoAd = null;
                                                        if (null != listener) listener.onAdClose();
                                                        // Cleared so the preload below is not stopped at the
                                                        // loading check.
                                                        loading = false;

                                                        // This can still return early, for example with no
                                                        // network; a later isReady call retries.
                                                        loadAd();
                                                    }

                                                    @Override
                                                    public void onAdRewarded() {

                                                        // Reward event is logged before the listener is
                                                        // told.
                                                        logAd(
                                                                strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), strings_fruits.StringDecoder.xorToString(new byte[]{}, ""),
                                                                slotId, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), strings_fruits.StringDecoder.xorToString(new byte[]{}, ""),
                                                                0, "", "", strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), slotId);

                                                        logDebug(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
                                                        if (null != listener) listener.onAdRewarded();
                                                    }
                                                });

                                        // The app learns of the ad only after its interaction
                                        // listener is attached.
                                        if (null != listener) listener.onAdLoaded(ad);
                                    }
                                })
                        .build();

        // The request is asynchronous. The timeout posted next fires after 8000 ms unless a load
        // callback removes it first.
        rewardVideoAdLoader.loadAd(rewardVideoAdRequest);

        // 8秒后清除加载标志，以便可以发起新的请求
        // After 8 seconds the loading flag is cleared so a new request can be made
        mHandler.postDelayed(timeoutRunnable, 8 * 1000);
    }

    /**
     * Checks for a held ad and, when there is none, starts a load as a side effect. A false result
     * means call again later, for example after onAdLoaded.
     */
    public boolean isReady() {

        if (null != rewardVideoAd) return true;
        loadAd();
        return false;
    }

    /**
     * Does nothing when no ad is held, so check isReady first.
     */
    public void show() {
        if (null != rewardVideoAd) rewardVideoAd.show();
    }

    public void setListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Writes to the log only when the app is debuggable.
     */
    private void logDebug(String tag, String message) {
        if (debugMode) Log.v(tag, message);
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit in the application's flags: any flags value with that bit set
     * gives true.
     */
    private boolean isDebuggable(Context ctx) {
        return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void setSlotId(String rewardId) {

        slotId = rewardId;
    }

    /**
     * Clears loading and removes the timeout. removeCallbacks does nothing when no timeout is
     * pending, so repeated calls are harmless.
     */
    private void cancelTimeout() {
        try {

            loading = false;
            mHandler.removeCallbacks(timeoutRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the active network reports available and some network is connected. On API 21 and
     * up VPN networks are skipped, so a lone VPN counts as offline. Any exception gives false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            // A null connectivity manager means there is nothing to check, so the result is false.
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
            if (connectivity == null) {
                return false;
            } else {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info == null) return false;
                if (info.isAvailable()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Network[] all = connectivity.getAllNetworks();
                        for (Network network : all) {
                            NetworkInfo networkInfo = connectivity.getNetworkInfo(network);
                            // One connected non-VPN network is enough: with Wi-Fi and a VPN both
                            // connected, the loop returns true at the Wi-Fi entry.
                            if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_VPN && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                                return true;
                            }
                        }
                    } else {
                        // Older-API path: any connected entry in the legacy list counts, and a
                        // null list gives false.
                        NetworkInfo[] all = connectivity.getAllNetworkInfo();
                        if (all == null) return false;
                        for (NetworkInfo networkInfo : all) {
                            if (networkInfo.isConnected()) return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Passes all ten fields to AdAnalytics.logAd unchanged. The calls in this class all pass
     * revenue 0 and empty mediation and network values.
     */
    private void logAd(
            String event,
            String placement,
            String unit,
            String adType,
            String format,
            double revenue,
            String mediation,
            String network,
            String codeId,
            String origin) {
        AdAnalytics.logAd(
                event,
                placement,
                unit,
                adType,
                format,
                revenue,
                mediation,
                network,
                codeId,
                origin);
    }
}
