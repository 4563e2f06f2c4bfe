package com.rad.out.reward;

import android.os.Handler;
import android.os.Looper;

import com.rad.RXError;
import com.rad.out.RXAdInfo;

/** Stand-in for the RAD SDK's RXRewardVideoAd: a loaded rewarded video, ready until it is shown once. */
public class RXRewardVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RXAdInfo info;
    private RXRewardVideoEventListener listener;
    private boolean ready = true;

    public RXRewardVideoAd(RXAdInfo info) {
        this.info = info;
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardVideoEventListener(RXRewardVideoEventListener listener) {
        this.listener = listener;
    }

    public void show() {
        final boolean wasReady = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!wasReady) {
                    listener.onAdShowFail(info, new RXError("ad already shown"));
                    return;
                }
                // Show, reward and close fire together here with no video played; in the real SDK
                // they follow the user's viewing.
                listener.onAdShow(info);
                listener.onRewarded(info);
                listener.onAdClose(info);
            }
        });
    }
}
