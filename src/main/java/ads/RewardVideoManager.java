/*
 * Keeps one rewarded-video ad from the RXSDK ready to show. init starts the SDK, and on success a
 * load is posted to the main thread; each load is guarded by flags for loading and showing, a
 * network check and an eight-second timeout that clears the loading flag. A successful load stores
 * the ad and attaches an event listener that forwards show, click, close, reward and show-failure
 * events to AdTracker and to an optional RewardVideoListener. Closing an ad clears the showing
 * flag and starts the next load, so a new ad is fetched after each view. isReady reports whether a
 * ready ad is held and starts a load when not, and show plays the ad only when it is ready; no
 * load can start before init has succeeded.
 */
package ads;

import tracking.AdTracker;
import strings.StringDecoder;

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

import androidx.annotation.NonNull;

import com.rad.RXError;
import com.rad.RXSDK;
import com.rad.out.RXAdInfo;
import com.rad.out.RXSdkAd;
import com.rad.out.reward.RXRewardVideoAd;
import com.rad.out.reward.RXRewardVideoEventListener;

public class RewardVideoManager {
    private static String TAG = StringDecoder.xorToString(new byte[]{}, "");
    /**
     * Created on the first getInstance call and kept for the process, so all the state below is
     * shared by every caller.
     */
    private static RewardVideoManager instance = null;

    private RewardVideoManager(){};

    public static RewardVideoManager getInstance(){
        if(instance == null){
            instance = new RewardVideoManager();
        }
        return instance;
    }

    private Context mContext;

    /**
     * Set true only by the init success callback and false on init failure; loadAd returns at once
     * while it is false.
     */
    private boolean sdkInitialized = false;

    /**
     * Read from the application flags in init; until then logDebug writes nothing.
     */
    private boolean debuggable = false;

    private void logDebug(String tag, String msg) {
        if (debuggable) {
            Log.v(tag, msg);
        }
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit: a nonzero result of the AND means the app is built
     * debuggable.
     */
    private boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * Returns true only when an active network exists and is available and, on API 21 or later,
     * some network that is not a VPN is CONNECTED; below 21 any connected entry counts. Any
     * exception, or a null manager or info, yields false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {

        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(StringDecoder.xorToString(new byte[]{}, ""));
            if (connectivity == null) {
                return false;
            } else {
                NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
                if (netInfo == null) {
                    return false;
                }
                if (!netInfo.isAvailable()) {
                    return false;
                }

                // getAllNetworks exists only from API 21, so older systems take the
                // getAllNetworkInfo path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Network[] networks = connectivity.getAllNetworks();
                    for (Network network : networks) {
                        NetworkInfo networkInfo = connectivity.getNetworkInfo(network);
                        if (networkInfo != null &&
                            networkInfo.getType() != ConnectivityManager.TYPE_VPN &&
                            networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            return true;
                        }
                    }
                } else {
                    NetworkInfo[] allNetworkInfo = connectivity.getAllNetworkInfo();
                    if (allNetworkInfo == null) {
                        return false;
                    } else {
                        for (NetworkInfo info : allNetworkInfo) {
                            if (info.isConnected()) {
                                return true;
                            }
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
     * Returns without starting the SDK when initId is empty or equals the rejected value, leaving
     * sdkInitialized false so every later load is skipped.
     */
    public void init(final Application context, String initId, String unitId) {
        mContext = context;
        debuggable = isDebuggable(mContext);

        if (TextUtils.isEmpty(initId)
                || TextUtils.equals(initId, StringDecoder.xorToString(new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }

        // Stored before the SDK init call so that loadAd, run from the success callback, already
        // sees the unit id.
        setUnitId(unitId);

        RXSDK.INSTANCE.init(initId, new RXSDK.RXSDKInitListener() {
            @Override
            public void onSDKInitSuccess() {
                Log.v(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));
                sdkInitialized = true;
                // Posts the first load to the main looper, so it and its timeout run on the main
                // thread whatever thread delivers this callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                    }
                });
            }

            @Override
            public void onSDKInitFailure(@NonNull RXError rxError) {
                Log.v(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, "") + rxError.getMsg());
                // No retry is made here; the flag stays false and every later loadAd returns
                // early.
                sdkInitialized = false;
            }
        });
    }

    private String unitId = null;
    private void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    private boolean loading = false;
    private boolean showing = false;

    /**
     * Main-thread handler shared by the post-init load and the load timeout.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Clears loading and removes any pending timeout; called on load success, load failure and
     * show failure so a finished request does not hold the loading flag.
     */
    private void cancelTimeout() {
        try {
            loading = false;
            mHandler.removeCallbacks(timeoutRunnable);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    // Clears the loading flag if a load does not finish in time
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Only the flag is reset; a success callback arriving later still stores its ad.
            loading = false;
        }
    };

    private RXRewardVideoAd rewardVideoAd;
    /**
     * False before the first successful load, while rewardVideoAd is still null, and whenever the
     * SDK reports the held ad not ready.
     */
    private boolean isAdReady(){
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }
    /**
     * Guards run in order: SDK initialized, unit id present and not the rejected value, no load in
     * flight, network available, no ad showing. A failing guard returns silently, with no callback
     * to the listener.
     */
    private void loadAd(){
        if(!sdkInitialized){
            return;
        }
        if(TextUtils.isEmpty(unitId)
            || TextUtils.equals(unitId, StringDecoder.xorToString(new byte[]{}, ""))){
            return;
        }

        if(loading){
            return;
        }

        if(!isNetworkAvailable(mContext)){
            return;
        }

        if(showing){
            return;
        }
        // Set before the request so repeated isReady calls during it stop at the loading check.
        loading = true;

        RXSDK.INSTANCE.createRXSdkAd().loadRewardVideo(unitId, new RXSdkAd.RXRewardVideoAdListener() {
            @Override
            public void success(@NonNull RXAdInfo rxAdInfo, @NonNull RXRewardVideoAd rxRewardVideoAd) {
                Log.v(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));
                cancelTimeout();

                // Each success replaces the held ad, and the event listener below is attached to
                // the new one.
                rewardVideoAd = rxRewardVideoAd;

                rewardVideoAd.setRewardVideoEventListener(new RXRewardVideoEventListener() {
                    @Override
                    public void onAdShow(@NonNull RXAdInfo rxAdInfo) {
                        logDebug(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));
                        showing = true;
                        loading = false;
                        logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), rxAdInfo.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0D, "", "", StringDecoder.xorToString(new byte[]{}, ""), rxAdInfo.getUnitId());
                        if (null != listener) {
                            listener.onAdShow(rxAdInfo);
                        }
                    }

                    @Override
                    public void onAdClick(@NonNull RXAdInfo rxAdInfo) {
                        logDebug(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));
                        logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), rxAdInfo.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0D, "", "", StringDecoder.xorToString(new byte[]{}, ""), rxAdInfo.getUnitId());
                        if (null != listener) {
                            listener.onAdClick(rxAdInfo);
                        }
                    }

                    @Override
                    public void onAdClose(@NonNull RXAdInfo rxAdInfo) {
                        logDebug(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));
                        // Clearing both showing and loading before the loadAd call below lets its
                        // guards pass, so a new ad is requested right after close unless the
                        // network or SDK checks fail.
                        showing = false;
                        logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), rxAdInfo.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0D, "", "", StringDecoder.xorToString(new byte[]{}, ""), rxAdInfo.getUnitId());
                        if (null != listener) {
                            listener.onAdClose(rxAdInfo);
                        }
                        loading = false;
                        loadAd();
                    }

                    @Override
                    public void onRewarded(@NonNull RXAdInfo rxAdInfo) {
                        logDebug(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));
                        logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), rxAdInfo.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0D, "", "", StringDecoder.xorToString(new byte[]{}, ""), rxAdInfo.getUnitId());
                        if (null != listener) {
                            listener.onRewarded(rxAdInfo);
                        }
                    }

                    @Override
                    public void onAdShowFail(@NonNull RXAdInfo rxAdInfo, @NonNull RXError rxError) {
                        logDebug(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, "") + rxError.getMsg());
                        // No reload starts here; a later isReady call starts one if the held ad no
                        // longer reports ready.
                        cancelTimeout();
                        showing = false;
                        if (null != listener) {
                            listener.onAdShowFail(rxAdInfo, rxError);
                        }
                    }
                });

                // Reached only after the event listener is attached, so a caller who shows the ad
                // from this callback still gets its events.
                if (null != listener) {
                    listener.success(rxAdInfo, rxRewardVideoAd);
                }
            }

            @Override
            public void failure(@NonNull RXAdInfo rxAdInfo, @NonNull RXError rxError) {
                Log.v(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, "") + rxError.getMsg());
                // Clearing loading here lets the next isReady call retry at once instead of
                // waiting for the timeout.
                cancelTimeout();
                if (null != listener) {
                    listener.failure(rxAdInfo, rxError);
                }
            }
        });

        // Fires 8 * 1000 = 8000 ms after the request; whichever of success, failure or this
        // runnable comes first clears loading.
        mHandler.postDelayed(timeoutRunnable, 8 * 1000);
        logDebug(TAG, StringDecoder.xorToString(new byte[]{}, ""));
    }

    /**
     * Optional and single: setListener replaces it, and every forward above checks it for null
     * first.
     */
    private RewardVideoListener listener;

    public void setListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Doubles as a load trigger: each call that finds no ready ad runs loadAd, whose guards drop
     * repeated calls while a load is in flight.
     */
    public boolean isReady(){
        if(isAdReady()){
            return true;
        }
        loadAd();
        return false;
    }

    /**
     * Does nothing and calls no listener when no ready ad is held.
     */
    public void show(){
        if(isAdReady()){
            rewardVideoAd.show();
        }
    }

    /**
     * Passes all ten values unchanged to AdTracker.logAd; the event callbacks pass a revenue of 0,
     * empty mediation and network, and the unit id as both unit and origin.
     */
    private void logAd(String event,
                      String placement,
                      String unit,
                      String adType,
                      String format,
                      double revenue,
                      String mediation,
                      String network,
                      String codeId,
                      String origin){
        AdTracker.logAd(event, placement, unit, adType, format, revenue, mediation, network, codeId, origin);
    }
}
