/*
 * Loading here only checks that the stub manager was started and a placement id is given, and
 * showing displays nothing but fires its callbacks at once; the real SDK fetches and displays an
 * ad.
 */
package com.dhcw.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dhcw.sdk.manager.BDManager;

/** Stand-in part of the CashCat (BD) SDK, the base of its interstitial and rewarded video: loaded and shown on the main looper. */
abstract class BDAdvanceFullscreenAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean loaded = false;

    BDAdvanceFullscreenAd(String placementId) {
        this.placementId = placementId;
    }

    abstract void onFailed(int code, String msg);

    abstract void onLoaded();

    abstract void onShown();

    public void loadAD() {
        handler.post(() -> {
            if (!BDManager.getStance().issInit()) {
                onFailed(2, "sdk not initialized");
            } else if (TextUtils.isEmpty(placementId)) {
                onFailed(3, "no placement id");
            } else {
                loaded = true;
                onLoaded();
            }
        });
    }

    public void showAd() {
        final boolean wasLoaded = loaded;
        loaded = false;
        handler.post(() -> {
            if (wasLoaded) {
                onShown();
            } else {
                onFailed(5, "ad not loaded");
            }
        });
    }
}
