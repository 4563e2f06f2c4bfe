/*
 * Keeps one shared interstitial ad loaded through AppLovin MAX and shows it on request. A unit id
 * must be set before loading. loadAd builds an interstitial manager for that id, attaches a MAX
 * listener that forwards events to the AdEventListener, and starts the load. Failed loads or
 * displays retry after a doubling delay on the runtime handler. A hidden ad triggers an immediate
 * reload so the next show finds one ready, and display and close times are recorded for callers.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

/**
 * 广告工具类
 */
public class AdManager {

    private static final String TAG =
            TextCodec.Decoder.decode(new byte[]{}, "");

    /**
     * The single shared instance is a MaxInterstitialAds, so getInstance callers get that
     * subclass's behaviour.
     */
    private static final AdManager INSTANCE = new MaxInterstitialAds();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    AdManager() {

    }

    private AppLovinAds.InterstitialAdManager interstitialAd;
    /**
     * Milliseconds since the epoch of the last display or close; it stays 0 until one happens.
     */
    private long lastShowTime = 0;
    private AdEventListener listener = null;
    private String adUnitId = "";
    /**
     * Count of back-to-back failures. It sets the retry delay and returns to 0 on a load, display
     * or close.
     */
    private int retryAttempt = 0;

    /**
     * Static and set only when an ad is shown, so every listener callback reports the placement
     * last shown, or an empty string before any show.
     */
    public static String currentAdUnitId = "";

    public AdManager preload(Activity activity) {
        loadAd(activity);
        return this;
    }

    /**
     * Ready only when an interstitial manager exists and reports isReady, so this is false before
     * the first loadAd builds one.
     */
    public boolean hasInterstitialAd(String placeId) {
        if (interstitialAd == null) {
            return false;
        } else if (interstitialAd.isReady()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示全屏广告
     */
    public void showInterstitialAd(Activity activity, String placeId) {
        if (hasInterstitialAd(placeId)) {
            currentAdUnitId = placeId;
            interstitialAd.showAd(activity, placeId);
        }
    }

    /**
     * 获取上次广告展现时间
     */
    public long getLastShowTime() {
        return lastShowTime;
    }

    /**
     * 更新广告展现时间
     */
    public void updateLastShowTime() {
        lastShowTime = new Date().getTime();
    }

    public AdManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    public AdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Ignores an empty id or one equal to the current id, so repeated calls do not rebuild the
     * loader. A new id is stored and loaded with the activity that AdRuntime.Environment supplies.
     */
    public AdManager setAdUnitIdAndLoad(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG,
                    TextCodec.Decoder.decode(new byte[]{},
                            ""));
            return this;
        } else if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG,
                    TextCodec.Decoder.decode(new byte[]{},
                            ""));
            return this;
        }
        this.adUnitId = adUnitId;
        Log.v(TAG,
                TextCodec.Decoder.decode(new byte[]{},
                        ""));
        loadAd(AdRuntime.Environment.getActivity());
        return this;
    }

    /**
     * Loading is skipped, with only a log line, when the id is empty, equals a fixed reserved
     * value, or no live activity is available.
     */
    private void loadAd(Activity activity) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG,
                    TextCodec.Decoder.decode(new byte[]{},
                            ""));
            return;
        } else if (TextUtils.equals(adUnitId,
                TextCodec.Decoder.decode(new byte[]{},
                        ""))) {
            Log.e(TAG,
                    TextCodec.Decoder.decode(new byte[]{},
                            ""));
            return;
        } else if (activity == null || activity.isFinishing()) {
            Log.e(TAG,
                    TextCodec.Decoder.decode(new byte[]{},
                            ""));
            return;
        }

        // Each call replaces any earlier manager, so the listener callbacks and the retry runnable
        // then act on the latest one.
        interstitialAd = new AppLovinAds.InterstitialAdManager(adUnitId,
                activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdLoaded(currentAdUnitId);
                }
                resetRetryAttempt();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                Log.e(TextCodec.Decoder.decode(
                        new byte[]{}, ""),
                        TextCodec.Decoder.decode(
                                new byte[]{}, "")
                        + maxError.getAdLoadFailureInfo());
                if (listener != null) {
                    listener.onAdLoadFailed(currentAdUnitId);
                }
                scheduleRetry();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdShow(currentAdUnitId);
                }
                updateLastShowTime();
                resetRetryAttempt();
            }

            // Resets the failure count and reloads at once so the next show has an ad, then
            // reports the close and restamps the show time.
            @Override
            public void onAdHidden(MaxAd maxAd) {
                resetRetryAttempt();
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }
                if (listener != null) {
                    listener.onAdClosed(currentAdUnitId);
                }
                updateLastShowTime();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdClicked(currentAdUnitId);
                }
            }

            // Display failures reach the listener through onAdLoadFailed and take the same retry
            // path as load failures.
            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.e(TextCodec.Decoder.decode(
                        new byte[]{}, ""),
                        TextCodec.Decoder.decode(
                                new byte[]{}, "")
                        + maxError.getAdLoadFailureInfo());
                if (listener != null) {
                    listener.onAdLoadFailed(currentAdUnitId);
                }
                scheduleRetry();
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Example: after three straight failures retryAttempt is 3, so the delay is 2^3 * 1000 = 8000
     * ms. The exponent is held at 9, so no wait exceeds 512000 ms.
     */
    private void scheduleRetry() {
        // 重新加载全屏广告的延迟时间呈指数增长（1s、2s、4s、8s 等）。
        if (retryAttempt > 9) retryAttempt = 9;
        int delayMillis = (int) Math.pow(2, retryAttempt) * 1000;
        AdRuntime.Environment.getHandler().postDelayed(retryRunnable,
                delayMillis);
        retryAttempt++;
    }


    private void resetRetryAttempt() {
        retryAttempt = 0;
    }


    /**
     * Reloads whichever manager is current when the delay ends, which may not be the one that
     * failed.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
    };
}
