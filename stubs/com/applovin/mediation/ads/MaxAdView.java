package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Stand-in for the AppLovin MAX SDK's MaxAdView: a banner view. It loads on the main looper (failing, as
 * on a device, when no network is connected), is displayed and pays its revenue once the loaded ad is
 * attached to a window, and while auto refresh is on loads a new ad every 30 seconds.
 */
public class MaxAdView extends FrameLayout {
    private static final long REFRESH_MILLIS = 30_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Runnable refresh = this::loadAd;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private LoadedAd ad;
    private boolean displayed;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        handler.removeCallbacks(refresh);
        handler.post(() -> {
            // Only a missing network fails the load here; the SDK can also fail with no fill.
            if (!FullscreenAd.online(getContext())) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new AdLoadError(adUnitId, AdLoadError.NO_NETWORK, "No network connection"));
                }
            } else {
                ad = new LoadedAd(adUnitId, "Banner");
                displayed = false;
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
                if (isAttachedToWindow()) {
                    display();
                }
            }
            scheduleRefresh();
        });
    }

    public void startAutoRefresh() {
        autoRefresh = true;
        if (ad != null) {
            scheduleRefresh();
        }
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
        handler.removeCallbacks(refresh);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(this::display);
    }

    private void display() {
        if (ad == null || displayed || !isAttachedToWindow()) {
            return;
        }
        displayed = true;
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
    }

    private void scheduleRefresh() {
        handler.removeCallbacks(refresh);
        if (autoRefresh) {
            handler.postDelayed(refresh, REFRESH_MILLIS);
        }
    }
}
