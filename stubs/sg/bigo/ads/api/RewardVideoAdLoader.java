package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import sg.bigo.ads.BigoAdSdk;

/** Stand-in for the Bigo Ads SDK's RewardVideoAdLoader: loads a rewarded video and answers on the main looper. */
public class RewardVideoAdLoader {

    private final AdLoadListener<RewardVideoAd> listener;

    private RewardVideoAdLoader(AdLoadListener<RewardVideoAd> listener) {
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!BigoAdSdk.isInitialized()) {
                    listener.onError(new AdError(2, "sdk not initialized"));
                } else if (TextUtils.isEmpty(request.getSlotId())) {
                    listener.onError(new AdError(3, "no slot id"));
                } else {
                    listener.onAdLoaded(new RewardVideoAd());
                }
            }
        });
    }

    public static class Builder {
        private AdLoadListener<RewardVideoAd> listener;

        public Builder withAdLoadListener(AdLoadListener<RewardVideoAd> listener) {
            this.listener = listener;
            return this;
        }

        public RewardVideoAdLoader build() {
            return new RewardVideoAdLoader(listener);
        }
    }
}
