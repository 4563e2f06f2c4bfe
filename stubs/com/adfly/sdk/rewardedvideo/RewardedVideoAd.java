package com.adfly.sdk.rewardedvideo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdFlySdk;
import com.adfly.sdk.core.AdflyAd;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the AdFly SDK's RewardedVideoAd: one rewarded video per placement, loaded and shown on the main looper. */
public class RewardedVideoAd {

    private static final Map<String, RewardedVideoAd> instances = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdflyAd ad;
    private RewardedVideoListener listener;
    private boolean ready = false;

    private RewardedVideoAd(String placementId) {
        ad = new AdflyAd(placementId);
    }

    public static RewardedVideoAd getInstance(String placementId) {
        RewardedVideoAd instance = instances.get(placementId);
        if (instance == null) {
            instance = new RewardedVideoAd(placementId);
            instances.put(placementId, instance);
        }
        return instance;
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdError error = null;
                if (!AdFlySdk.isInitialized()) {
                    error = new AdError(2, "sdk not initialized");
                } else if (TextUtils.isEmpty(ad.getUnitId())) {
                    error = new AdError(3, "no unit id");
                }
                ready = error == null;
                if (listener == null) return;
                if (error == null) {
                    listener.onRewardedAdLoadSuccess(ad);
                } else {
                    listener.onRewardedAdLoadFailure(ad, error);
                }
            }
        });
    }

    /**
     * No video plays here. A ready ad fires showed, completed and closed back to back on the next
     * main-looper turn. onRewardedAdClick is never called by this stub.
     */
    public void show() {
        final boolean wasReady = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!wasReady) {
                    listener.onRewardedAdShowError(ad, new AdError(5, "ad not ready"));
                    return;
                }
                listener.onRewardedAdShowed(ad);
                listener.onRewardedAdCompleted(ad);
                listener.onRewardedAdClosed(ad);
            }
        });
    }
}
