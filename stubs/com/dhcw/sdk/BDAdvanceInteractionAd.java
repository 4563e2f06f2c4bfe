package com.dhcw.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dhcw.sdk.manager.BDManager;

/** Stand-in for the CashCat (BD) SDK's BDAdvanceInteractionAd: an interstitial loaded and shown on the main looper. */
public class BDAdvanceInteractionAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private BDAdvanceInteractionListener listener;
    private boolean loaded = false;

    public BDAdvanceInteractionAd(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void setBdAdvanceInteractionListener(BDAdvanceInteractionListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!BDManager.getStance().issInit()) {
                    if (listener != null) listener.onAdFailed(2, "sdk not initialized");
                } else if (TextUtils.isEmpty(placementId)) {
                    if (listener != null) listener.onAdFailed(3, "no placement id");
                } else if (BDManager.failNextLoad) {
                    BDManager.failNextLoad = false;
                    if (listener != null) listener.onAdFailed(4, "no fill");
                } else {
                    loaded = true;
                    if (listener != null) listener.onAdSuccess();
                }
            }
        });
    }

    public void showAd() {
        final boolean wasLoaded = loaded;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!wasLoaded) {
                    listener.onAdFailed(5, "ad not loaded");
                    return;
                }
                listener.onAdShow();
                listener.onAdClose();
            }
        });
    }
}
