/*
 * Bridges the same shared manager's rewarded ads to RewardAdBase. The constructor sets the tag and
 * installs a reward listener on the manager. From then on, show, click, close and reward events
 * are relayed to the base class's reward callback, while showVideo and isLoaded delegate to the
 * manager. Play completion, load and failure events are ignored, so a finished video alone grants
 * nothing.
 */
package ValbeVel;

import android.app.Activity;
import android.content.Context;

import adcore.RewardAdBase;
import codec.StringCodec;
import com.appsflyer.ad.mediation.misc.cashcat.CashCatManager;
import com.dhcw.sdk.BDAdvanceRewardListener;

public class BDRewardAd extends RewardAdBase {

    public BDRewardAd(Context context, String key) {
        super(context, key);
        setAdTag(StringCodec.xorToString(new byte[]{}, ""));
        init();
    }

    private void init() {
        // Uses the manager's reward listener setter, separate from the interstitial one; a later
        // instance of this class would overwrite it.
        CashCatManager.shared().setBdAdvanceRewardListener(new BDAdvanceRewardListener() {

            @Override
            public void onAdLoad() {
            }

            @Override
            public void onAdShow() {
                markShown();
                // This class reads getRewardCallback, while the other reward adapters read
                // getRewardListener.
                if (getRewardCallback() != null) {
                    getRewardCallback().onAdShown(BDRewardAd.this);
                }

            }

            @Override
            public void onAdClicked() {

                if (getRewardCallback() != null) {
                    getRewardCallback().onAdClicked(BDRewardAd.this);
                }

            }

            @Override
            public void onAdClose() {
                if (getRewardCallback() != null) {
                    getRewardCallback().onAdClosed(BDRewardAd.this);
                }

            }

            // Only onReward below grants the reward; finishing playback is not forwarded.
            @Override
            public void onPlayCompleted() {

            }

            @Override
            public void onReward() {
                if (getRewardCallback() != null) {
                    getRewardCallback().onRewarded(BDRewardAd.this);
                }
            }

            @Override
            public void onAdFailed(int errorCode, String message) {

            }

            @Override
            public void onDeeplinkCallback(boolean result) {

            }
        });

    }

    @Override
    public boolean isLoaded() {
        return CashCatManager.shared().hasRewardAd();
    }

    @Override
    public void showVideo(Activity activity, String key) {
        setPlacementKey(key);
        // The activity argument is unused; the manager shows the ad after the key is stored.
        CashCatManager.shared().showRewardAd();
    }
}
