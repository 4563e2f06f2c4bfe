package com.rad.out;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.rad.RXError;
import com.rad.RXSDK;
import com.rad.out.reward.RXRewardVideoAd;

/** Stand-in for the RAD SDK's RXSdkAd: loads a rewarded video and answers on the main looper. */
public class RXSdkAd {

    public interface RXRewardVideoAdListener {
        void success(RXAdInfo rxAdInfo, RXRewardVideoAd rxRewardVideoAd);

        void failure(RXAdInfo rxAdInfo, RXError rxError);
    }

    public RXSdkAd() {
    }

    /**
     * A non-empty unit id always loads in this stub, with no ad fetched; the real SDK requests an
     * ad and can get no fill.
     */
    public void loadRewardVideo(String unitId, RXRewardVideoAdListener listener) {
        final RXAdInfo info = new RXAdInfo(unitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!RXSDK.INSTANCE.isInitialized()) {
                    listener.failure(info, new RXError("sdk not initialized"));
                } else if (TextUtils.isEmpty(unitId)) {
                    listener.failure(info, new RXError("no unit id"));
                } else {
                    listener.success(info, new RXRewardVideoAd(info));
                }
            }
        });
    }
}
