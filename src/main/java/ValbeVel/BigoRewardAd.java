/*
 * Connects a singleton rewarded-video manager to RewardAdBase. Construction sets the tag and then
 * registers a listener. Impression, click, reward and close events reach the base class's reward
 * listener, while the load callback and both error callbacks are dropped. isLoaded and showVideo
 * ask the manager, which holds the loaded ad, so this object keeps no ad state of its own beyond
 * the base class.
 */
package ValbeVel;

import android.app.Activity;
import android.content.Context;

import adcore.RewardAdBase;
import bigoads.BigoRewardManager;
import bigoads.RewardVideoListener;
import codec.StringCodec;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardVideoAd;

public class BigoRewardAd extends RewardAdBase {

    public BigoRewardAd(Context context, String key) {
        super(context, key);
        setAdTag(StringCodec.xorToString(new byte[]{}, ""));
        init();
    }

    private void init() {
        // The singleton has one listener slot, so the most recently constructed instance receives
        // the events.
        BigoRewardManager.getInstance().setListener(new RewardVideoListener() {

            @Override
            public void onAdLoaded(RewardVideoAd rewardVideoAd) {
            }

            @Override
            public void onError(AdError adError) {
            }

            @Override
            public void onAdError(AdError adError) {
            }

            // The impression stands in for the show event: markShown first, then onAdShown.
            @Override
            public void onAdImpression() {
                markShown();
                if (getRewardListener() != null) {
                    getRewardListener().onAdShown(BigoRewardAd.this);
                }
            }

            @Override
            public void onAdClicked() {
                if (getRewardListener() != null) {
                    getRewardListener().onAdClicked(BigoRewardAd.this);
                }
            }

            // The reward comes only from this explicit rewarded event, not from playback
            // finishing.
            @Override
            public void onAdRewarded() {
                if (getRewardListener() != null) {
                    getRewardListener().onRewarded(BigoRewardAd.this);
                }
            }

            @Override
            public void onAdClose() {
                if (getRewardListener() != null) {
                    getRewardListener().onAdClosed(BigoRewardAd.this);
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // Ready state belongs to the manager; this class caches nothing.
        return BigoRewardManager.getInstance().isReady();
    }

    @Override
    public void showVideo(Activity activity, String key) {
        // The key is set before show, so it is stored by the time the forwarded callbacks fire.
        setPlacementKey(key);
        BigoRewardManager.getInstance().show();
    }
}
