/*
 * Links a singleton rewarded-video manager to RewardAdBase in the same pattern as the other reward
 * adapters. The constructor sets the tag, then registers a listener whose reward, show, click and
 * close callbacks are forwarded to the base class's reward listener. Load success, load failure
 * and show failure are received but produce nothing. isLoaded and showVideo delegate to the
 * manager, so whether an ad can play depends entirely on its state.
 */
package ValbeVel;

import android.app.Activity;
import android.content.Context;

import adcore.RewardAdBase;
import codec.StringCodec;
import com.rad.RXError;
import com.rad.out.RXAdInfo;
import com.rad.out.reward.RXRewardVideoAd;
import radads.RadRewardManager;
import radads.RewardVideoListener;

public class RadRewardAd extends RewardAdBase {

    public RadRewardAd(Context context, String key) {
        super(context, key);
        setAdTag(StringCodec.xorToString(new byte[]{}, ""));
        init();
    }

    private void init() {
        // Setting the listener on the singleton replaces any earlier one, so only the newest
        // instance is notified.
        RadRewardManager.getInstance().setListener(new RewardVideoListener() {
            @Override
            public void success(RXAdInfo rxAdInfo, RXRewardVideoAd rxRewardVideoAd) {

            }

            @Override
            public void failure(RXAdInfo rxAdInfo, RXError rxError) {

            }

            // The reward is forwarded as soon as the manager reports it, independent of whether a
            // close has arrived yet.
            @Override
            public void onRewarded(RXAdInfo rxAdInfo) {
                if (getRewardListener() != null) {
                    getRewardListener().onRewarded(RadRewardAd.this);
                }
            }

            @Override
            public void onAdShow(RXAdInfo rxAdInfo) {
                // markShown precedes the notification so base class state is current inside
                // onAdShown.
                markShown();
                if (getRewardListener() != null) {
                    getRewardListener().onAdShown(RadRewardAd.this);
                }
            }

            // A failed show is not reported onward, so callers see no event for it.
            @Override
            public void onAdShowFail(RXAdInfo rxAdInfo, RXError rxError) {

            }

            @Override
            public void onAdClick(RXAdInfo rxAdInfo) {
                if (getRewardListener() != null) {
                    getRewardListener().onAdClicked(RadRewardAd.this);
                }
            }

            @Override
            public void onAdClose(RXAdInfo rxAdInfo) {
                if (getRewardListener() != null) {
                    getRewardListener().onAdClosed(RadRewardAd.this);
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return RadRewardManager.getInstance().isReady();
    }

    @Override
    public void showVideo(Activity activity, String key) {
        // The activity is unused; only the key is recorded before the manager shows the ad.
        setPlacementKey(key);
        RadRewardManager.getInstance().show();
    }
}
