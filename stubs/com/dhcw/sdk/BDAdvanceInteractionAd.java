package com.dhcw.sdk;

import android.app.Activity;

/** Stand-in for the CashCat (BD) SDK's BDAdvanceInteractionAd: an interstitial loaded and shown on the main looper. */
public class BDAdvanceInteractionAd extends BDAdvanceFullscreenAd {

    private BDAdvanceInteractionListener listener;

    public BDAdvanceInteractionAd(Activity activity, String placementId) {
        super(placementId);
    }

    public void setBdAdvanceInteractionListener(BDAdvanceInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    void onFailed(int code, String msg) {
        if (listener != null) listener.onAdFailed(code, msg);
    }

    @Override
    void onLoaded() {
        if (listener != null) listener.onAdSuccess();
    }

    @Override
    void onShown() {
        // Close follows show at once in this stub; the real SDK reports close when the user
        // dismisses the interstitial.
        if (listener == null) return;
        listener.onAdShow();
        listener.onAdClose();
    }
}
