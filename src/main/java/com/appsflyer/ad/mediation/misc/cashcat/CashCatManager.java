/*
 * Wraps the BDManager SDK in a lazily created singleton that preloads one interaction ad and one
 * reward ad and shows float icons in an overlay. Setup takes two calls in either order:
 * initialize(application, appId) starts the SDK and binds the user id, and init(activity) supplies
 * the activity every ad is built on. Each load needs both, so whichever comes last (init or the
 * SDK success callback) triggers the first loads. Each ad kind keeps loading, loaded and showing
 * flags that the SDK callbacks move forward, and a close resets them and loads the next ad.
 * Placement ids must be set through the setters before loading, and float icon ads are cached per
 * placement id.
 */
package com.appsflyer.ad.mediation.misc.cashcat;

import common.AdEventLogger;
import common.UserInfo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dhcw.sdk.BDAdvanceFloatIconAd;
import com.dhcw.sdk.BDAdvanceInteractionAd;
import com.dhcw.sdk.BDAdvanceInteractionListener;
import com.dhcw.sdk.BDAdvanceRewardAd;
import com.dhcw.sdk.BDAdvanceRewardListener;
import com.dhcw.sdk.BDInitListener;
import com.dhcw.sdk.manager.BDAdvanceConfig;
import com.dhcw.sdk.manager.BDManager;

import listener.FloatAdListener;
import listener.FloatIconResponseListener;

import java.util.HashMap;
import java.util.Map;

public class CashCatManager {
    /**
     * Set once by getInstance (also reached through shared()) and never cleared, so all callers
     * share its flags, listeners and overlay.
     */
    private static CashCatManager instance;
    private static String TAG = "";

    static {
        TAG = strings.StringDecoder.xorToString(new byte[]{}, "");
    }

    /**
     * Outside listeners for float icons; they are called only for icons shown with closeable set
     * to true.
     */
    private FloatIconResponseListener responseListener;
    private FloatAdListener adListener;

    /**
     * Outside listeners that receive the forwarded interaction and reward callbacks after this
     * class has updated its own flags.
     */
    private BDAdvanceInteractionListener interactionListener;
    private BDAdvanceRewardListener rewardListener;

    /**
     * Activity the float overlay was last attached to, compared by hashCode in showFloatIcon.
     */
    private Activity currentActivity;

    private boolean initialized = false;
    /**
     * Set by the reward onAdLoad callback and cleared on show, close or failure; showReward acts
     * only while it is true.
     */
    private boolean rewardLoaded = false;
    private boolean interactionLoaded = false;
    /**
     * Stays true from the start of a load until show, play completion, close or failure, even
     * after onAdLoad. A loaded but unshown reward therefore blocks new loads.
     */
    private boolean rewardLoading = false;
    private boolean rewardShowing = false;


    /**
     * Full-screen transparent overlay holding floatLayout. It is created once and later only
     * hidden, shown or re-parented.
     */
    private FrameLayout floatContainer = null;
    /**
     * The single sized and margin-placed frame that every float icon ad renders into, whatever its
     * placement id.
     */
    private FrameLayout floatLayout = null;

    /**
     * Static main-looper handler, used only to schedule the uid retry.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());


    private boolean interactionLoading = false;
    private boolean interactionShowing = false;

    private BDAdvanceInteractionAd interactionAd;
    private Activity mActivity;

    /**
     * Empty until a setter gives it a value; loadInteraction logs and returns while it is empty.
     */
    private String interactionPlacementId = "";
    /**
     * Empty until setRewardPlacementId gives it a value; loadReward returns silently while it is
     * empty.
     */
    private String rewardPlacementId = "";




    /**
     * Replaced by a new object on every loadReward that passes its gates.
     */
    private BDAdvanceRewardAd rewardAd;
    private Context context;
    /**
     * Stored by initialize so the uid retry can later bind user data with the same app id.
     */
    private String appId = "";

//    2000ms每次重新判断uid是否有值
    private static int retryCount = 0;

    /**
     * Each run counts one attempt. While retryCount is below 8, a run reads UserInfo.getUid, binds
     * the user as soon as it is non-empty, and otherwise reschedules itself. Trace: the first run
     * makes retryCount 1, the seventh makes it 7 and may reschedule, and the eighth returns at
     * once. So at most seven checks happen, from 2 s to 14 s after initialize. retryCount is
     * static and never reset, so attempts used up by one initialize are not restored by a later
     * one.
     */
    private final Runnable uidRetryRunnable = new Runnable() {
        @Override
        public void run() {
            retryCount++;
            if (retryCount >= 8) {
                return;
            }

            String uid = UserInfo.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""));
                BDManager.getStance().bindUserData(context, appId, strings.StringDecoder.xorToString(new byte[]{}, "")
                        + uid);
            } else {
                handler.postDelayed(uidRetryRunnable, 2000);
            }
        }
    };

    private CashCatManager() {
    }

    /**
     * Stores the activity every ad object and overlay view is built on, then tries both loads.
     * Before the SDK success callback these return early; that callback then loads again now that
     * an activity exists.
     */
    public void init(Activity activity) {
        if (activity != null)
            Log.d(TAG, strings.StringDecoder.xorToString(new byte[]{}, "") + activity.getClass().getSimpleName());

        this.mActivity = activity;
        this.currentActivity = activity;

        if (!interactionLoading)
            loadInteraction();

        if (!rewardLoading)
            loadReward();

    }

    public static CashCatManager getInstance() {
        if (instance == null) {
            instance = new CashCatManager();
        }
        return instance;
    }

    /**
     * Returns early with a log when appId is empty or equals the fixed decoded value. Otherwise
     * setup runs while the SDK reports it is not initialized or this class's flag is still false.
     * So a call after a failed start retries, and a call while the first start is still pending
     * starts the SDK again.
     */
    public void initialize(Application application, String appId) {
        if (TextUtils.isEmpty(appId) || TextUtils.equals(appId, strings.StringDecoder.xorToString(new byte[]{}, ""))) {
//            error
            Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }

        if (!BDManager.getStance().issInit() || !initialized) {
            context = application.getApplicationContext();
            this.appId = appId;
            String uid = UserInfo.getUid();
            BDAdvanceConfig.getInstance().setDebug(false);
            initSdk();
            // With no uid yet, binding waits for uidRetryRunnable two seconds later; with a uid,
            // the user data is bound at once, prefixed by a fixed decoded string.
            if (TextUtils.isEmpty(uid)) {
                handler.postDelayed(
                        uidRetryRunnable, 2000);
            } else {
                BDManager.getStance().bindUserData(context, appId, strings.StringDecoder.xorToString(new byte[]{}, "")
                        + uid);
            }
        }
    }

    /**
     * On success the flag is set and both loads are tried. On error the flag is cleared and no
     * retry is scheduled, so only another initialize call restarts the SDK.
     */
    private void initSdk() {
        BDManager.getStance().init(context, appId, new BDInitListener() {
            @Override
            public void onSuccess() {
                Log.v(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""));
                CashCatManager.this.initialized = true;
                loadInteraction();
                loadReward();
            }

            @Override
            public void onError(int code, String msg) {
                Log.v(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""));
                CashCatManager.this.initialized = false;
            }
        });

    }


    /**
     * Starts an interaction load only if the SDK is up, a placement is set, nothing is loading,
     * loaded or showing, an activity exists and the network is available. Each failed check
     * returns without retry. Every load builds a new BDAdvanceInteractionAd, replacing the
     * previous one.
     */
    private void loadInteraction() {
        if (!initialized)
            return;

        if (TextUtils.isEmpty(interactionPlacementId) || TextUtils.equals(interactionPlacementId, strings.StringDecoder.xorToString(new byte[]{}, ""))) {
//            error
            Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, "") + interactionPlacementId);
            return;
        }

        if (interactionLoading || interactionLoaded) {
            return;
        }

        if (mActivity == null) {
            Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }

        if (!isNetworkAvailable(mActivity)) {
            Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }

        if (interactionShowing) {
            return;
        }
        interactionLoading = true;

        this.interactionAd = new BDAdvanceInteractionAd(mActivity, interactionPlacementId);
        interactionAd.setBdAdvanceInteractionListener(new BDAdvanceInteractionListener() {
            // The close is forwarded first; then all three flags are reset before calling
            // loadInteraction, whose guards would otherwise return, so the next ad preloads
            // immediately.
            @Override
            public void onAdClose() {
                if (interactionListener != null) {
                    interactionListener.onAdClose();
                }
                interactionLoading = false;
                interactionShowing = false;
                interactionLoaded = false;
                loadInteraction();
                CashCatManager.this.logAd(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), interactionPlacementId,
                        strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), 0, "", "",
                        strings.StringDecoder.xorToString(new byte[]{}, ""), interactionPlacementId);
            }

            // Only after this does showInteraction have a loaded ad to show.
            @Override
            public void onAdSuccess() {
                interactionLoading = false;
                interactionLoaded = true;

                if (interactionListener != null) {
                    interactionListener.onAdSuccess();
                }

            }

            // Loaded is cleared at show time so the same ad is not shown twice. Showing stays true
            // until close and holds off new loads.
            @Override
            public void onAdShow() {
                interactionShowing = true;
                interactionLoaded = false;
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }

                CashCatManager.this.logAd(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), interactionPlacementId,
                        strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), 0, "", "",
                        strings.StringDecoder.xorToString(new byte[]{}, ""), interactionPlacementId);
            }

            // Failure clears the flags but starts no new load; only a later init or SDK start
            // tries again.
            @Override
            public void onAdFailed(int code, String msg) {
                interactionLoaded = false;
                interactionLoading = false;
                Log.v(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, "") + code
                        + strings.StringDecoder.xorToString(new byte[]{}, "") + msg);
            }

            @Override
            public void onAdClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }

                CashCatManager.this.logAd(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), interactionPlacementId,
                        strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), 0, "", "",
                        strings.StringDecoder.xorToString(new byte[]{}, ""), interactionPlacementId);
            }

            @Override
            public void onDeeplinkCallback(boolean status) {

            }
        });
        interactionAd.loadAD();

    }

    /**
     * Uses the same gates as loadInteraction except that rewardLoaded is not checked, because
     * rewardLoading stays true until the ad is shown, completed, closed or fails. Builds a new
     * BDAdvanceRewardAd each time.
     */
    private void loadReward() {
        if (!initialized)
            return;

        if (TextUtils.isEmpty(rewardPlacementId) || TextUtils.equals(rewardPlacementId, strings.StringDecoder.xorToString(new byte[]{}, ""))) {
//            error
            return;
        }

        if (rewardLoading) {
            return;
        }

        if (mActivity == null) {
            return;
        }

        if (!isNetworkAvailable(mActivity)) {
            Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        if (rewardShowing)
            return;

        rewardLoading = true;

        rewardAd = new BDAdvanceRewardAd(mActivity, rewardPlacementId);
        rewardAd.setBdAdvanceRewardListener(new BDAdvanceRewardListener() {
            // Only marks the ad ready. Loading stays true, so no second load starts while this one
            // waits to be shown.
            @Override
            public void onAdLoad() {
                rewardLoaded = true;
            }

            // Play completion ends the loading state, but rewardShowing stays true until close.
            @Override
            public void onPlayCompleted() {
                rewardLoading = false;
                if (rewardListener != null) {
                    rewardListener.onPlayCompleted();
                }

            }

            // Clears all flags first so the reloading loadReward call passes its guards; the event
            // is logged after the reload has been requested.
            @Override
            public void onAdClose() {
                rewardShowing = false;
                rewardLoading = false;
                rewardLoaded = false;
                if (rewardListener != null) {
                    rewardListener.onAdClose();
                }
                loadReward();
                CashCatManager.this.logAd(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), rewardPlacementId,
                        strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), 0, "", "",
                        strings.StringDecoder.xorToString(new byte[]{}, ""), rewardPlacementId);
            }

            // Forwards and logs the reward without changing any flag; close does the reset.
            @Override
            public void onReward() {
                if (rewardListener != null) {
                    rewardListener.onReward();
                }

                CashCatManager.this.logAd(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), rewardPlacementId,
                        strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), 0, "", "",
                        strings.StringDecoder.xorToString(new byte[]{}, ""), rewardPlacementId);
            }

            @Override
            public void onAdShow() {
                Log.v(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""));
                rewardShowing = true;
                rewardLoading = false;
                rewardLoaded = false;
                if (rewardListener != null) {
                    rewardListener.onAdShow();
                }

                CashCatManager.this.logAd(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), rewardPlacementId,
                        strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), 0, "", "",
                        strings.StringDecoder.xorToString(new byte[]{}, ""), rewardPlacementId);
            }

            // Failure clears both flags so a later init or SDK start can retry; the code and
            // message are also forwarded to rewardListener.
            @Override
            public void onAdFailed(int code, String msg) {
                rewardLoaded = false;
                rewardLoading = false;
                if (rewardListener != null) {
                    rewardListener.onAdFailed(code, msg);
                }

                Log.v(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, "") + code
                        + strings.StringDecoder.xorToString(new byte[]{}, "") + msg);
            }

            @Override
            public void onAdClicked() {
                if (rewardListener != null) {
                    rewardListener.onAdClicked();
                }

                CashCatManager.this.logAd(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), rewardPlacementId,
                        strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""), 0, "", "",
                        strings.StringDecoder.xorToString(new byte[]{}, ""), rewardPlacementId);
            }

            @Override
            public void onDeeplinkCallback(boolean status) {
            }
        });
        rewardAd.loadAD();
    }





    /**
     * 判断网络是否可连接
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(strings.StringDecoder.xorToString(new byte[]{}, ""));
            if (conn == null) {
                return false;
            }
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            }
            if (!networkInfo.isAvailable()) {
                return false;
            }

            // getAllNetworks exists only from Lollipop, so older devices take the
            // getAllNetworkInfo branch, where any connected network counts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = conn.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo info = conn.getNetworkInfo(network);
                    if (info == null) {
                        continue;
                    }
                    // VPN networks do not count as a connection
                    if (info.getType() != ConnectivityManager.TYPE_VPN && info.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
                NetworkInfo[] networks = conn.getAllNetworkInfo();
                if (networks == null) {
                    return false;
                }
                for (NetworkInfo info : networks) {
                    if (info.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached on any exception or when no network qualifies, so errors read as offline.
        return false;
    }


    /**
     * Ignores empty input and the fixed decoded value, keeping the previous id, and returns this
     * so calls can be chained. A changed id is used only by the next load, so set it before the
     * first one.
     */
    public CashCatManager setInteractionPlacementId(String interactionPlacementId) {
        if (!TextUtils.isEmpty(interactionPlacementId) && !TextUtils.equals(strings.StringDecoder.xorToString(new byte[]{}, ""), interactionPlacementId)) {
            this.interactionPlacementId = interactionPlacementId;
        }
        return this;
    }

    public CashCatManager setRewardPlacementId(String rewardPlacementId) {
        if (!TextUtils.isEmpty(rewardPlacementId) && !TextUtils.equals(strings.StringDecoder.xorToString(new byte[]{}, ""), rewardPlacementId)) {
            this.rewardPlacementId = rewardPlacementId;
        }
        return this;
    }

    public void setInteractionListener(BDAdvanceInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setBdAdvanceRewardListener(BDAdvanceRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }


    /**
     * Shows only a loaded interaction ad. When none is ready it does nothing and starts no load,
     * so callers check hasInteractionAd first. Exceptions from the SDK are printed and swallowed.
     */
    public void showInteraction(Activity activity) {
        try {
            Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{
                    17, 13, 88, 78, 124, 86, 22, 0, 69, 74, 65, 81, 22, 12, 86, 85, 116, 92, 66, 69, 86, 93, 103, 93, 3, 1, 78, 3
                }, 
                    "") + isInteractionLoaded() + strings.StringDecoder.xorToString(new byte[]{}, "") + (interactionAd == null));
            if (isInteractionLoaded() && interactionAd != null) {
                interactionAd.showAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only when a reward ad is loaded; unlike showInteraction, exceptions here are not
     * caught.
     */
    public void showReward() {
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, "") + isRewardLoaded()
                + strings.StringDecoder.xorToString(new byte[]{}, "") + (interactionAd == null));
        if (isRewardLoaded() && rewardAd != null) {
            rewardAd.showAd();
        }
    }

    public boolean isRewardLoaded() {
        return rewardLoaded;
    }

    public boolean isInteractionLoaded() {
        return interactionLoaded;
    }

    public boolean isInitialized() {
        return initialized;
    }


    /**
     * Needs init(activity) and a started SDK; otherwise it returns after at most a log. Width and
     * height are the icon frame's size in pixels, and the margins place it from the overlay's
     * top-left corner.
     */
    public void showFloatIconAd(Activity activity, String placementId, int width, int height, int marginLeft, int marginTop, boolean closeable) {
        if (mActivity == null) {
            return;
        }

        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, "") + placementId + " " + width + " " + height + " "
                + marginLeft + " " + marginTop);

        try {
            if (!initialized) {
                return;
            }
            showFloatIcon(activity, placementId, width, height, marginLeft, marginTop, closeable);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Hides the whole overlay, so every icon disappears whatever placementId is given. Nothing is
     * destroyed, and the next showFloatIconAd makes it visible again.
     */
    public void hideFloatIcon(String placementId) {
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, "") + placementId);
        try {
            if (!initialized) {
                return;
            }
            if (floatContainer != null) {
                floatContainer.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Answers for the whole overlay; placementId is not consulted and initialized is not checked.
     */
    public boolean isFloatIconVisible(String placementId) {
        boolean isVisible = false;
        try {
            isVisible = floatContainer != null && floatContainer.getVisibility() == View.VISIBLE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isVisible;
    }


    /**
     * Builds the overlay and icon frame on first use; later calls resize and move the existing
     * frame instead of adding another, so only one icon area exists. Example: a first call with
     * 120x120 at (20, 300) creates the frame, and a second call with 80x80 at (0, 0) only updates
     * its layout params.
     */
    private void showFloatIcon(Activity activity, String placementId, int width, int height, int marginLeft, int marginTop, boolean closeable) {
        if (floatContainer == null) {
            floatContainer = new FrameLayout(mActivity);
            floatContainer.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams parentLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            activity.addContentView(floatContainer, parentLayoutParam);
        }

        if (floatLayout == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.topMargin = marginTop;
            params.leftMargin = marginLeft;
            floatLayout = new FrameLayout(mActivity);
            floatContainer.addView(floatLayout, params);
        } else {

            FrameLayout.LayoutParams parentViewParams = (FrameLayout.LayoutParams) floatLayout.getLayoutParams();
            parentViewParams.width = width;
            parentViewParams.height = height;
            parentViewParams.topMargin = marginTop;
            parentViewParams.leftMargin = marginLeft;
            floatLayout.setLayoutParams(parentViewParams);
        }

        // Made visible before the activity check, so an overlay hidden by hideFloatIcon reappears
        // even when it is moved.
        if (floatContainer.getVisibility() != View.VISIBLE) {
            floatContainer.setVisibility(View.VISIBLE);
        }

        // Move the container over when a different activity is shown
        if (floatContainer.getParent() != null && currentActivity.hashCode() != activity.hashCode()) {
            ViewGroup parent = (ViewGroup) floatContainer.getParent();
            parent.removeView(floatContainer);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            activity.addContentView(floatContainer, params);
        }
        loadFloatIcon(activity, placementId, floatLayout, width, height, marginLeft, marginTop, closeable);
        currentActivity = activity;
    }

    /**
     * Keeps one BDAdvanceFloatIconAd per placement id. A known id just reloads its existing ad, so
     * its listener keeps the activity, size, margins and closeable captured on that id's first
     * call. A new id gets an ad bound to the shared floatLayout, which is stored after loadAd is
     * called.
     */
    private void loadFloatIcon(final Activity activity, final String placementId, FrameLayout floatLayout, final int width, final int height, final int marginLeft, final int marginTop, final boolean closeable) {
        if (floatIconAds == null)
            floatIconAds = new HashMap<>();

        if (floatIconAds.containsKey(placementId)) {
            BDAdvanceFloatIconAd floatIconAd = floatIconAds.get(placementId);
            if (floatIconAd != null)
                floatIconAd.loadAd();
            return;
        }

        final BDAdvanceFloatIconAd floatIconAd = new BDAdvanceFloatIconAd(mActivity,
                floatLayout, placementId);
        floatIconAd.setBdAdvanceFloatIconListener(new FloatIconListener(placementId) {


            // With closeable false the close is logged; with true no one is told.
            @Override
            public void onActivityClosed() {
                if (!closeable) {
                    CashCatManager.this.logAd(strings.StringDecoder.xorToString(new byte[]{}, ""),
                            strings.StringDecoder.xorToString(new byte[]{}, ""), getPlacementId(),
                            strings.StringDecoder.xorToString(new byte[]{}, ""),
                            strings.StringDecoder.xorToString(new byte[]{}, ""), 0, "", "",
                            strings.StringDecoder.xorToString(new byte[]{}, ""), getPlacementId());
                }
            }


            @Override
            public void onAdShow() {
                Log.d(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, ""));
                // closeable picks where the event goes. True reports the show to adListener and a
                // success to responseListener; false only logs the impression with the listener's
                // placement id.
                if (closeable) {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                    if (responseListener != null) {
                        responseListener.onResponse(activity, placementId, true,
                                width, height, marginLeft, marginTop);
                    }
                } else {
                    CashCatManager.this.logAd(strings.StringDecoder.xorToString(new byte[]{}, ""),
                            strings.StringDecoder.xorToString(new byte[]{}, ""), getPlacementId(),
                            strings.StringDecoder.xorToString(new byte[]{}, ""),
                            strings.StringDecoder.xorToString(new byte[]{}, ""), 0, "", "",
                            strings.StringDecoder.xorToString(new byte[]{}, ""), getPlacementId());
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.d(strings.StringDecoder.xorToString(new byte[]{}, ""),
                        strings.StringDecoder.xorToString(new byte[]{}, "") + code
                        + strings.StringDecoder.xorToString(new byte[]{}, "") + msg);
                // Failures reach responseListener only for closeable icons; otherwise they are
                // only logged.
                if (responseListener != null) {
                    if (closeable) {
                        responseListener.onResponse(activity, placementId, false,
                                width, height, marginLeft, marginTop);
                    }
                }
            }

            @Override
            public void onAdClicked() {
                if (closeable) {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                } else {
                    CashCatManager.this.logAd(strings.StringDecoder.xorToString(new byte[]{}, ""),
                            strings.StringDecoder.xorToString(new byte[]{}, ""), getPlacementId(),
                            strings.StringDecoder.xorToString(new byte[]{}, ""),
                            strings.StringDecoder.xorToString(new byte[]{}, ""), 0, "", "",
                            strings.StringDecoder.xorToString(new byte[]{}, ""), getPlacementId());
                }


            }


            @Override
            public void onDeeplinkCallback(boolean status) {
            }
        });
        floatIconAd.loadAd();
        floatIconAds.put(placementId, floatIconAd);
    }

    public void setResponseListener(FloatIconResponseListener responseListener) {
        this.responseListener = responseListener;
    }


    public void setAdListener(FloatAdListener adListener) {
        this.adListener = adListener;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }


    /**
     * Created on the first loadFloatIcon call and never emptied, so an ad built for a placement is
     * reused for the life of the singleton.
     */
    private Map<String, BDAdvanceFloatIconAd> floatIconAds;


    /**
     * 埋点
     */
    private void logAd(String event, String placement, String unit, String adType, String format,
                       double revenue, String mediation, String network, String codeId, String origin) {
        // Passes all ten fields straight to AdEventLogger.logAd. Every call in this class sends 0
        // as revenue, empty mediation and network, and the placement id as both unit and origin.
        AdEventLogger.logAd(event, placement, unit, adType, format, revenue, mediation, network, codeId, origin);
    }

    // The names the callers use (mediation.MediationApi, ValbeVel.BDRewardAd and BDInteractionAd, the icon adapters)
    public static CashCatManager shared() { return getInstance(); }

    /**
     * Chainable aliases that return this, so a caller can set both placements and then call start.
     */
    public CashCatManager withInteractionPlacement(String interactionPlacementId) { return setInteractionPlacementId(interactionPlacementId); }

    public CashCatManager withRewardPlacement(String rewardPlacementId) { return setRewardPlacementId(rewardPlacementId); }

    /**
     * Placements should be set before the SDK success callback or init runs the first loads;
     * otherwise those loads return without an id.
     */
    public void start(Application application, String appId) { initialize(application, appId); }

    public void setInteractionAdListener(BDAdvanceInteractionListener listener) { setInteractionListener(listener); }

    public void showInteractionAd(Activity activity) { showInteraction(activity); }

    public boolean hasInteractionAd() { return isInteractionLoaded(); }

    public boolean hasRewardAd() { return isRewardLoaded(); }

    public void showRewardAd() { showReward(); }

    public boolean isStarted() { return isInitialized(); }

    public void showIcon(Activity activity, String placementId, int width, int height, int marginLeft, int marginTop, boolean closeable) { showFloatIconAd(activity, placementId, width, height, marginLeft, marginTop, closeable); }

    public boolean isIconVisible(String placementId) { return isFloatIconVisible(placementId); }

    public void hideIcon(String placementId) { hideFloatIcon(placementId); }

    /**
     * An ads.AdEventListener is passed where a FloatAdListener is expected, so it must be
     * assignable to that type for this to compile.
     */
    public void setIconAdListener(ads.AdEventListener adListener) { setAdListener(adListener); }

    public void setIconResponseListener(ads.AdListener responseListener) { setResponseListener(responseListener); }
}
