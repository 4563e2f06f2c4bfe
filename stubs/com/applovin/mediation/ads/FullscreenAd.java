package com.applovin.mediation.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * Stand-in part of the AppLovin MAX SDK, the base of its interstitial, rewarded and app open ads: loads and
 * shows one full-screen ad on the main looper. A load fails, as on a device, when no network is connected. A shown ad
 * is displayed, pays its revenue, rewards (rewarded listeners only) and is hidden; it must be loaded again.
 */
class FullscreenAd {
    /** Test hook: the next show of a full-screen ad fails to display, as one can on a device. */
    public static boolean failNextShow;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final String format;
    Context context;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private LoadedAd loaded;

    FullscreenAd(String adUnitId, Context context, String format) {
        this.adUnitId = adUnitId;
        this.context = context;
        this.format = format;
    }

    static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        // Only a missing network fails the load here; the SDK can also fail with no fill or a
        // network error.
        handler.post(() -> {
            if (!online(context)) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new AdLoadError(adUnitId, AdLoadError.NO_NETWORK, "No network connection"));
                }
                return;
            }
            loaded = new LoadedAd(adUnitId, format);
            if (listener != null) {
                listener.onAdLoaded(loaded);
            }
        });
    }

    /**
     * The placement is dropped here, while the SDK ties the ad's events to it.
     */
    public void showAd(String placement) {
        showAd();
    }

    public void showAd() {
        final LoadedAd ad = failNextShow ? null : loaded;
        loaded = null;
        failNextShow = false;
        // Display, revenue, reward and hide all run in one main-looper task, where on a device the
        // ad is hidden only when the user closes it.
        handler.post(() -> {
            if (ad == null) {
                if (listener != null) {
                    listener.onAdDisplayFailed(new LoadedAd(adUnitId, format), new AdLoadError(adUnitId, AdLoadError.NOT_READY, "No ad loaded"));
                }
                return;
            }
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            if (listener instanceof MaxRewardedAdListener) {
                MaxRewardedAdListener rewardedListener = (MaxRewardedAdListener) listener;
                rewardedListener.onRewardedVideoStarted(ad);
                rewardedListener.onRewardedVideoCompleted(ad);
                rewardedListener.onUserRewarded(ad, new MaxReward() {
                });
            }
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}
