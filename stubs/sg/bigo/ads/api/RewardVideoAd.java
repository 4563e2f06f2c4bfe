package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Bigo Ads SDK's RewardVideoAd: a loaded rewarded video that shows once on the main looper. */
public class RewardVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown = false;

    RewardVideoAd() {
    }

    public void setAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is displayed here: all callbacks fire at once, unlike Bigo, which plays the video
     * first.
     */
    public void show() {
        final boolean showAgain = shown;
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (showAgain) {
                    listener.onAdError(new AdError(1, "ad already shown"));
                    return;
                }
                listener.onAdOpened();
                listener.onAdImpression();
                listener.onAdRewarded();
                listener.onAdClosed();
            }
        });
    }
}
