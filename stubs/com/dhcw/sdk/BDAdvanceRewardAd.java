package com.dhcw.sdk;

import android.app.Activity;

/** Stand-in for the CashCat (BD) SDK's BDAdvanceRewardAd: a rewarded video loaded and shown on the main looper. */
public class BDAdvanceRewardAd extends BDAdvanceFullscreenAd {

    private BDAdvanceRewardListener listener;

    public BDAdvanceRewardAd(Activity activity, String placementId) {
        super(placementId);
    }

    public void setBdAdvanceRewardListener(BDAdvanceRewardListener listener) {
        this.listener = listener;
    }

    @Override
    void onFailed(int code, String msg) {
        if (listener != null) listener.onAdFailed(code, msg);
    }

    @Override
    void onLoaded() {
        if (listener != null) listener.onAdLoad();
    }

    @Override
    void onShown() {
        if (listener == null) return;
        listener.onAdShow();
        listener.onPlayCompleted();
        listener.onReward();
        listener.onAdClose();
    }
}
