/*
 * Adapts a singleton rewarded-video manager to the shared reward ad base class. The constructor
 * sets the ad tag and then registers one event listener on the manager. That listener turns show,
 * click, close and completion events into calls on whatever reward listener the base class holds
 * when each event arrives. isLoaded and showVideo only query or drive the same manager, so
 * readiness and playback state live there, not in this object, and load and error events are
 * received but not forwarded.
 */
package ValbeVel;

import android.app.Activity;
import android.content.Context;

import adcore.RewardAdBase;
import codec.StringCodec;
import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;
import com.adfly.sdk.rewardedvideo.RewardedVideoListener;
import com.appsflyer.ad.mediation.misc.adfly.AdflyManager;

public class AdflyRewardAd extends RewardAdBase {

    public AdflyRewardAd(Context context, String key) {
        super(context, key);
        // The tag is set before init, so it is already in place when the listener is registered.
        setAdTag(StringCodec.xorToString(new byte[]{}, ""));
        init();
    }

    private void init() {
        // The listener goes onto a shared singleton, so creating a second instance replaces it and
        // sends later events to the newer instance.
        AdflyManager.getInstance().setEventListener(new RewardedVideoListener() {
            @Override
            public void onRewardedAdLoadSuccess(AdflyAd ad) {

            }

            @Override
            public void onRewardedAdLoadFailure(AdflyAd ad, AdError error) {

            }

            @Override
            public void onRewardedAdShowed(AdflyAd ad) {
                // markShown runs before the listener is told, so the base class state is already
                // updated when onAdShown is called.
                markShown();
                // The listener is read at event time; if none is set the event is simply dropped.
                if (getRewardListener() != null) {
                    getRewardListener().onAdShown(AdflyRewardAd.this);
                }

            }

            @Override
            public void onRewardedAdShowError(AdflyAd ad, AdError error) {
            }

            @Override
            public void onRewardedAdClick(AdflyAd ad) {
                if (getRewardListener() != null) {
                    getRewardListener().onAdClicked(AdflyRewardAd.this);
                }

            }

            @Override
            public void onRewardedAdClosed(AdflyAd ad) {
                if (getRewardListener() != null) {
                    getRewardListener().onAdClosed(AdflyRewardAd.this);
                }
            }

            // Completion of the video is what counts as the reward here, so it maps to onRewarded.
            @Override
            public void onRewardedAdCompleted(AdflyAd ad) {
                if (getRewardListener() != null) {
                    getRewardListener().onRewarded(AdflyRewardAd.this);
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return AdflyManager.getInstance().isRewardedAvailable();
    }

    @Override
    public void showVideo(Activity activity, String key) {
        // The key is stored before playback starts; the activity is not passed to the manager.
        setPlacementKey(key);
        AdflyManager.getInstance().showRewardedAd();
    }
}
