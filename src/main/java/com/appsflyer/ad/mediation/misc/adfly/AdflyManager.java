/*
 * Wraps AdFlySdk in one lazily created singleton that drives two ad kinds: interactive view ads
 * placed over an activity, and a single rewarded video that is preloaded and reloaded after each
 * close. initialize(...) must run first to start the SDK and store the rewarded placement. Its
 * completion callback sets initialized and queues the first rewarded load on the main looper.
 * init(activity) supplies the activity used as the view context, and showAd returns at once until
 * both have happened. Interactive views live in one transparent full-screen FrameLayout that is
 * moved between activities. Rewarded state is kept in the loadingRewarded and rewardedShowing
 * flags, which the load path, the timeout and the SDK callbacks all share.
 */
package com.appsflyer.ad.mediation.misc.adfly;

import analytics.AdLogger;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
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

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdFlySdk;
import com.adfly.sdk.core.AdflyAd;
import com.adfly.sdk.core.SdkConfiguration;
import com.adfly.sdk.core.SdkInitializationListener;
import com.adfly.sdk.interactive.InteractiveAdListener;
import com.adfly.sdk.interactive.InteractiveAdView;
import com.adfly.sdk.rewardedvideo.RewardedVideoAd;
import com.adfly.sdk.rewardedvideo.RewardedVideoListener;

import adlistener.AdResponseListener;
import adlistener.InteractiveAdCallback;
import decoder.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class AdflyManager {
    private static String TAG = StringDecoder.xorToString(new byte[]{}, "");
    /**
     * Set once by getInstance and never cleared, so every caller shares the same flags, views and
     * listeners.
     */
    private static AdflyManager instance = null;
    /**
     * Set only by the SDK initialization callback; showAd, hideAd and loadRewardedAd do nothing
     * while it is false.
     */
    private boolean initialized = false;
    /**
     * Taken from the application's FLAG_DEBUGGABLE bit in initialize. It gates logDebug output
     * only, while the plain Log.v calls always log.
     */
    private boolean debug = false;

    /**
     * The one ad view used when useMultipleViews is false; it is created together with adContainer
     * on the first showSingleAd call.
     */
    private InteractiveAdView singleAdView = null;
    /**
     * Per-placement views for multi-view mode, keyed by placement id. A placement's view is
     * created once and then reused, hidden or shown.
     */
    private Map<String, InteractiveAdView> multiAdViews = null;
    /**
     * The private setter is called only from initialize and only with false, so showAd and hideAd
     * take the single-view branches.
     */
    private boolean useMultipleViews = false;
    /**
     * Full-screen transparent overlay added to an activity's content. Once built it is never
     * recreated, only hidden, shown or re-parented when the activity changes.
     */
    private FrameLayout adContainer = null;
    private int padding = 15;
    /**
     * Set by init(activity) and used as the Context for every view created here; showAd is a no-op
     * while it is null.
     */
    private Activity mActivity = null;
    /**
     * The activity adContainer was last attached to. It is compared by hashCode against the
     * caller's activity to decide whether to move the overlay.
     */
    private Activity currentActivity = null;

    private AdResponseListener responseListener = null;
    private InteractiveAdCallback adListener = null;
    /**
     * Rewarded placement id stored by initialize; loadRewardedAd skips loading while it is empty.
     */
    private String placementId = null;
    /**
     * True from loadAd until a load callback, the 8000 ms timeout, a show or a close clears it;
     * while set, it blocks overlapping loads.
     */
    private boolean loadingRewarded = false;
    /**
     * True between onRewardedAdShowed and onRewardedAdClosed or a show error; loadRewardedAd
     * refuses to start a load while it is set.
     */
    private boolean rewardedShowing = false;
    /**
     * Bound to the main looper, so the load timeout and the post-initialization load run on the UI
     * thread whatever thread the SDK calls back on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Optional outside listener. Every rewarded SDK callback is forwarded to it after this class
     * has updated its own flags.
     */
    private RewardedVideoListener eventListener;
    /**
     * Created once on the first load with the placement id current at that time, then reused for
     * every later load and show.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Application context from initialize, used for the network check and for dip2px in
     * setUseMultipleViews.
     */
    private Context mContext;

    private AdflyManager() {
    }

    public static AdflyManager getInstance() {
        if (instance == null) {
            instance = new AdflyManager();
        }
        return instance;
    }

    private void logDebug(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest whole pixel. At
     * density 2.0, 10dp gives 10*2+0.5=20.5, truncated to 20; at density 1.5, 15dp gives
     * 22.5+0.5=23.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * True when the host application is marked debuggable, read from the FLAG_DEBUGGABLE bit of
     * its ApplicationInfo.
     */
    private boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * Returns true only if there is an active network that reports itself available. On top of
     * that, on Lollipop and later at least one non-VPN network must be in CONNECTED state, while
     * on older releases any connected network counts. A missing service, no active network or any
     * exception gives false, so loads are simply skipped while offline.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.xorToString(new byte[]{}, ""));
            if (cm == null) return false;

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null) return false;

            boolean isAvailable = activeNetwork.isAvailable();
            if (!isAvailable) return false;

            // Checked at run time because getAllNetworks exists only from Lollipop; the annotation
            // does not keep older devices off this path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = cm.getAllNetworks();
                NetworkInfo networkInfo;
                for (Network network : networks) {
                    networkInfo = cm.getNetworkInfo(network);
                    // VPN entries are skipped, so a connection that shows up only as a VPN yields
                    // false.
                    if (networkInfo != null)
                        if (networkInfo.getType() != ConnectivityManager.TYPE_VPN)
                            if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                                return true;
                            }
                }
            } else {
                NetworkInfo[] networks = cm.getAllNetworkInfo();
                if (networks == null) return false;
                for (NetworkInfo tempNetworkInfo : networks) {
                    if (tempNetworkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Also recomputes padding as 10dp in pixels, so mContext must already be set; initialize
     * assigns it before calling this.
     */
    private void setUseMultipleViews(boolean useMultipleViews) {
        this.useMultipleViews = useMultipleViews;
        padding = dip2px(mContext, 10.0f);
    }

    /**
     * Shows the one shared ad view at (x, y), building the overlay and its listener on first use.
     * A fresh show is requested only when the view is new, the overlay was hidden, or randomPos is
     * false; otherwise the existing ad just moves. Example: with randomPos true and a visible
     * overlay, a second call only changes X and Y and does not call showAd on the view again.
     */
    private void showSingleAd(final Activity activity, final String placementId, final int width, final int height, final int x, final int y, final boolean randomPos, final boolean reportToListener) {
        boolean needsShow = !randomPos;
        if (adContainer == null) {
            adContainer = new FrameLayout(mActivity);
            adContainer.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(adContainer, containerParams);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            singleAdView = new InteractiveAdView(mActivity);
            adContainer.addView(singleAdView, params);
            // The listener is attached only once, so the activity, placement, size, position and
            // reportToListener it captures come from the first call and stay fixed for every later
            // show of this view.
            singleAdView.setAdListener(new InteractiveAdListener() {
                @Override
                public void onAdLoaded(AdflyAd ad) {
                    Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                }

                @Override
                public void onAdLoadFailure(AdflyAd ad, AdError adError) {
                    Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + adError.getErrorCode() + StringDecoder.xorToString(new byte[]{}, "") + adError.getErrorMessage());
                    // With reportToListener set, the failure goes to responseListener as false;
                    // otherwise it is only logged.
                    if (reportToListener) {
                        if (responseListener != null) {
                            responseListener.onResponse(activity, placementId, false, width, height, x, y);
                        }
                    }
                }

                @Override
                public void onAdImpression(AdflyAd ad) {
                    // reportToListener decides where the event goes. True reports success and the
                    // show to the outside listeners; false records the impression through logAd
                    // with the ad's unit id instead.
                    if (reportToListener) {
                        if (responseListener != null) {
                            responseListener.onResponse(activity, placementId, true, width, height, x, y);
                        }
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                    } else {
                        logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), ad.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0, "", "", StringDecoder.xorToString(new byte[]{}, ""), ad.getUnitId());
                    }
                }

                @Override
                public void onAdClicked(AdflyAd ad) {
                    if (reportToListener) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    } else {
                        logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), ad.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0, "", "", StringDecoder.xorToString(new byte[]{}, ""), ad.getUnitId());
                    }
                }

                @Override
                public void onAdClosed(AdflyAd ad) {
                    // A close is only logged for ads not reported to listeners; reported ads
                    // notify no one on close.
                    if (!reportToListener) {
                        logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), ad.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0, "", "", StringDecoder.xorToString(new byte[]{}, ""), ad.getUnitId());
                    }
                }

                @Override
                public void onError(AdflyAd ad, AdError adError) {
                    Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + adError.getErrorCode() + StringDecoder.xorToString(new byte[]{}, "") + adError.getErrorMessage());
                }
            });
            // A newly built view has never shown anything, so it must be shown whatever randomPos
            // says.
            needsShow = true;
        }
        // Moves the overlay when the caller's activity differs from the one it sits in, because a
        // view can have only one parent; the new activity gets a fresh MATCH_PARENT layout.
        // currentActivity is non-null here because showAd requires init(activity), which sets it.
        if (adContainer.getParent() != null && currentActivity.hashCode() != activity.hashCode()) {
            ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(adContainer, containerParams);
        }
        // A hidden overlay, for example after hideAd, also counts as needing a new show, so showAd
        // is called on the view rather than just making it visible.
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
            needsShow = true;
        }
        singleAdView.setX(x);
        singleAdView.setY(y);
        if (needsShow) {
            singleAdView.showAd(width, height, false, placementId);
        }
        // Recorded last, so the next call compares against the activity the overlay now lives in.
        currentActivity = activity;
    }

    /**
     * Works like showSingleAd but keeps one ad view per placement id inside the shared overlay, so
     * several placements can be visible at once and each is hidden or reused by its own id. The
     * overlay is created here without a child, and each placement's view is created on its first
     * show.
     */
    private void showMultiAd(final Activity activity, final String placementId, final int width, final int height, final int x, final int y, final boolean randomPos, final boolean reportToListener) {
        if (multiAdViews == null) {
            multiAdViews = new HashMap<>();
        }
        if (adContainer == null) {
            adContainer = new FrameLayout(mActivity);
            adContainer.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(adContainer, containerParams);
        }
        if (adContainer.getParent() != null && currentActivity.hashCode() != activity.hashCode()) {
            ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(adContainer, containerParams);
        }
        InteractiveAdView adView = null;
        // A known placement reuses its view and keeps its current content, unless the view was
        // hidden or randomPos is false.
        if (multiAdViews.containsKey(placementId)) {
            adView = multiAdViews.get(placementId);
        }
        boolean needsShow = !randomPos;
        if (adView == null) {
            adView = new InteractiveAdView(mActivity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            adContainer.addView(adView, params);
            multiAdViews.put(placementId, adView);
            singleAdView.setAdListener(new InteractiveAdListener() {
                @Override
                public void onAdLoaded(AdflyAd ad) {
                    Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                }

                @Override
                public void onAdLoadFailure(AdflyAd ad, AdError adError) {
                    Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + adError.getErrorCode() + StringDecoder.xorToString(new byte[]{}, "") + adError.getErrorMessage());
                    if (reportToListener) {
                        if (responseListener != null) {
                            responseListener.onResponse(activity, placementId, false, width, height, x, y);
                        }
                    }
                }

                @Override
                public void onAdImpression(AdflyAd ad) {
                    if (reportToListener) {
                        if (responseListener != null) {
                            responseListener.onResponse(activity, placementId, true, width, height, x, y);
                        }
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                    } else {
                        logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), ad.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0, "", "", StringDecoder.xorToString(new byte[]{}, ""), ad.getUnitId());
                    }
                }

                @Override
                public void onAdClicked(AdflyAd ad) {
                    if (reportToListener) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    } else {
                        logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), ad.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0, "", "", StringDecoder.xorToString(new byte[]{}, ""), ad.getUnitId());
                    }
                }

                @Override
                public void onAdClosed(AdflyAd ad) {
                    if (!reportToListener) {
                        logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), ad.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0, "", "", StringDecoder.xorToString(new byte[]{}, ""), ad.getUnitId());
                    }
                }

                @Override
                public void onError(AdflyAd ad, AdError adError) {
                    Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + adError.getErrorCode() + StringDecoder.xorToString(new byte[]{}, "") + adError.getErrorMessage());
                }
            });
            needsShow = true;
        }
        // Visibility is tracked per view here, not on the overlay, matching hideAd's multi-view
        // branch, which hides only that placement's view.
        if (adView.getVisibility() != View.VISIBLE) {
            adView.setVisibility(View.VISIBLE);
            needsShow = true;
        }
        adView.setX(x);
        adView.setY(y);
        if (needsShow) {
            adView.showAd(width, height, false, placementId);
        }
        currentActivity = activity;
    }

    /**
     * Stores the application context, debug flag and rewarded placement, then starts the SDK with
     * the key and secret. A missing key, or one equal to the fixed decoded value, logs and returns
     * before anything but the context and debug flag is set. That leaves initialized false, so
     * every later ad call stays a no-op.
     */
    public void initialize(Application application, String key, String secret, String placementId) {
        this.mContext = application;
        debug = isDebuggable(application);
        if (TextUtils.isEmpty(key) || TextUtils.equals(key, StringDecoder.xorToString(new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        this.setPlacementId(placementId);
        setUseMultipleViews(false);

        AdFlySdk.initialize(application,
                new SdkConfiguration.Builder()
                        .appKey(key)
                        .appSecret(secret)
                        .build(),
                new SdkInitializationListener() {
                    // May run on any thread, so the flag is set at once and the first rewarded
                    // load is posted to the main looper. If that load's own checks fail, nothing
                    // retries until isRewardedAvailable or a close calls loadRewardedAd again.
                    @Override
                    public void onInitializationFinished() {
                        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                        initialized = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadRewardedAd();
                            }
                        });
                    }
                });

    }

    /**
     * Supplies the activity used as the context for every ad view and as the starting
     * currentActivity. showAd returns without effect until this has been called with a non-null
     * activity.
     */
    public void init(Activity activity) {
        this.mActivity = activity;
        this.currentActivity = activity;
    }

    private Activity getActivity() {
        return mActivity;
    }

    /**
     * Entry point for interactive ads. It needs init(activity) and a finished SDK start, then
     * dispatches by useMultipleViews. Exceptions from building views are caught and printed, so a
     * failing show leaves state as far as it got and returns normally.
     */
    public void showAd(final Activity activity, final String placementId, final int width, final int height, final int x, final int y, final boolean randomPos, final boolean reportToListener) {
        Activity mActivity = getActivity();
        if (mActivity == null) return;
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + placementId + " " + width + " " + height + " " + x + " " + y);
        try {
            if (!this.initialized) return;
            if (useMultipleViews) {
                showMultiAd(activity, placementId, width, height, x, y, randomPos, reportToListener);
            } else {
                showSingleAd(activity, placementId, width, height, x, y, randomPos, reportToListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides without detaching or destroying anything. In single-view mode the placementId is
     * ignored and the whole overlay is hidden; the next showAd on a hidden view requests a fresh
     * show.
     */
    public void hideAd(String placementId) {
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + placementId);
        try {
            if (!this.initialized) return;
            if (useMultipleViews) {
                if (multiAdViews != null && multiAdViews.containsKey(placementId)) {
                    InteractiveAdView adView = multiAdViews.get(placementId);
                    adView.setVisibility(View.GONE);
                }
            } else {
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not check initialized; before any show it returns false because no view exists yet. In
     * single-view mode it answers for the whole overlay, whatever placement is passed.
     */
    public boolean isAdVisible(String placementId) {
        boolean visible = false;
        try {
            if (useMultipleViews) {
                if (multiAdViews != null && multiAdViews.containsKey(placementId)) {
                    InteractiveAdView adView = multiAdViews.get(placementId);
                    visible = adView.getVisibility() == View.VISIBLE;
                }
            } else {
                if (adContainer != null) {
                    visible = adContainer.getVisibility() == View.VISIBLE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return visible;
    }

    private void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Clears the loading flag and drops the pending timeout, so a timeout from this load cannot
     * fire after a real result has arrived. Called from the load success, load failure and show
     * error callbacks.
     */
    private void cancelLoadTimeout() {
        try {
            loadingRewarded = false;
            mHandler.removeCallbacks(loadTimeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Clears the loading flag when a rewarded load gets no callback in time.
    private Runnable loadTimeout = new Runnable() {
        @Override
        public void run() {
            loadingRewarded = false;
        }
    };

    /**
     * Ready only when the rewarded ad object exists and the SDK reports it loaded; before the
     * first load this is false.
     */
    private boolean isRewardedReady() {
        boolean ready = false;

        if (rewardedVideoAd != null) {
            ready = rewardedVideoAd.isReady();
        }

        return ready;
    }

    /**
     * Starts one rewarded load only if every gate passes, in this order: SDK started, placement
     * set, no load in flight, network available, no ad on screen. A failed gate returns silently,
     * so callers just try again later. Every started load posts the 8000 ms timeout, which clears
     * loadingRewarded even if no callback ever arrives, so the next isRewardedAvailable call can
     * retry.
     */
    private void loadRewardedAd() {
        if (!initialized) return;
        if (TextUtils.isEmpty(this.placementId) || TextUtils.equals(this.placementId, StringDecoder.xorToString(new byte[]{}, ""))) {
            return;
        }
        if (loadingRewarded) return;

        if (!isNetworkAvailable(mContext)) return;

        if (rewardedShowing) return;
        // The ad object and its listener are built only once and reused by later loads, so a
        // placement change after the first load has no effect here.
        if (rewardedVideoAd == null) {
            rewardedVideoAd = RewardedVideoAd.getInstance(this.placementId);
            rewardedVideoAd.setRewardedVideoListener(new RewardedVideoListener() {
                // A finished load cancels its timeout, so the timeout cannot clear the flag of a
                // later load.
                @Override
                public void onRewardedAdLoadSuccess(AdflyAd adflyAd) {
                    Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                    cancelLoadTimeout();
                    if (eventListener != null) {
                        eventListener.onRewardedAdLoadSuccess(adflyAd);
                    }
                }

                @Override
                public void onRewardedAdLoadFailure(AdflyAd adflyAd, AdError adError) {
                    Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + adError.toString());
                    cancelLoadTimeout();
                    if (eventListener != null) {
                        eventListener.onRewardedAdLoadFailure(adflyAd, adError);
                    }
                }

                // Marks the ad as on screen so no reload starts underneath it, and logs the
                // impression before forwarding.
                @Override
                public void onRewardedAdShowed(AdflyAd adflyAd) {
                    logDebug(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                    rewardedShowing = true;
                    loadingRewarded = false;
                    logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), adflyAd.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0, "", "", StringDecoder.xorToString(new byte[]{}, ""), adflyAd.getUnitId());
                    if (eventListener != null) {
                        eventListener.onRewardedAdShowed(adflyAd);
                    }
                }

                // A failed show leaves the ad marked not showing. No reload is started here;
                // isRewardedAvailable does that on its next call if the ad is not ready.
                @Override
                public void onRewardedAdShowError(AdflyAd adflyAd, AdError adError) {
                    logDebug(TAG, StringDecoder.xorToString(new byte[]{}, "") + adError);
                    cancelLoadTimeout();
                    rewardedShowing = false;
                    if (eventListener != null) {
                        eventListener.onRewardedAdShowError(adflyAd, adError);
                    }
                }

                @Override
                public void onRewardedAdCompleted(AdflyAd adflyAd) {
                    logDebug(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                    logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), adflyAd.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0, "", "", StringDecoder.xorToString(new byte[]{}, ""), adflyAd.getUnitId());
                    if (eventListener != null) {
                        eventListener.onRewardedAdCompleted(adflyAd);
                    }
                }

                // Order matters here. Both rewardedShowing and loadingRewarded must be cleared
                // before loadRewardedAd, whose gates would otherwise return, so the next ad is
                // preloaded right after a close.
                @Override
                public void onRewardedAdClosed(AdflyAd adflyAd) {
                    logDebug(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                    rewardedShowing = false;
                    logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), adflyAd.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0, "", "", StringDecoder.xorToString(new byte[]{}, ""), adflyAd.getUnitId());
                    if (eventListener != null) {
                        eventListener.onRewardedAdClosed(adflyAd);
                    }

                    loadingRewarded = false;
                    loadRewardedAd();
                }

                @Override
                public void onRewardedAdClick(AdflyAd adflyAd) {
                    logDebug(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                    logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), adflyAd.getUnitId(), StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), 0, "", "", StringDecoder.xorToString(new byte[]{}, ""), adflyAd.getUnitId());
                    if (eventListener != null) {
                        eventListener.onRewardedAdClick(adflyAd);
                    }
                }
            });
        }

        // loadingRewarded is set before loadAd, so a callback arriving during that call still
        // clears it. The 8000 ms timeout is the fallback when no callback ever comes.
        rewardedShowing = false;
        loadingRewarded = true;
        rewardedVideoAd.loadAd();
        mHandler.postDelayed(loadTimeout, 8000);
        logDebug(TAG, StringDecoder.xorToString(new byte[]{}, ""));
    }

    public void setEventListener(RewardedVideoListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Has a side effect: when nothing is ready, it starts a load (subject to loadRewardedAd's
     * gates) and returns false. Polling this method therefore also drives loading.
     */
    public boolean isRewardedAvailable() {
        if (isRewardedReady()) {
            return true;
        } else {
            loadRewardedAd();
            return false;
        }
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Does nothing if no ad is ready. Callers learn the outcome only through the rewarded
     * callbacks and eventListener.
     */
    public void showRewardedAd() {
        if (isRewardedReady()) {
            rewardedVideoAd.show();
        }
    }

    public void setResponseListener(AdResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void setAdListener(InteractiveAdCallback adListener) {
        this.adListener = adListener;
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    /**
     * Forwards the ten event fields unchanged to AdLogger.logAd. Every call in this class passes 0
     * as the value and the ad unit id as both placement fields.
     */
    private void logAd(String type, String status, String placementId, String platform, String adType, double admobValue, String currency, String networkPlatform, String networkAppId, String networkPlacementId) {
        AdLogger.logAd(type, status, placementId, platform, adType, admobValue, currency, networkPlatform, networkAppId, networkPlacementId);
    }

    // The names the network chain (misc.ad.AdManager) uses
    public boolean isAdReady() { return isRewardedAvailable(); }

    /**
     * Shows the rewarded ad, not an interactive one; this no-argument overload is separate from
     * showAd(Activity, ...).
     */
    public void showAd() { showRewardedAd(); }
}
