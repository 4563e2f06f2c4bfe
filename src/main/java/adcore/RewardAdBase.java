/*
 * Abstract rewarded base whose subclasses implement only showVideo; the inherited show paths are
 * routed into it.
 */
package adcore;

import android.app.Activity;
import android.content.Context;

/** adcore.Ad as the network rewarded ads (ValbeVel) extend it: showVideo (setAdTag, markShown and setPlacementKey are TortaNex.BaseAd's); their events go to the ad's listener. */
public abstract class RewardAdBase extends Ad {

    public RewardAdBase(Context context, String key) {
        super(context, key);
    }

    /**
     * getRewardListener and getRewardCallback both return the same getListener() object.
     */
    public TortaNex.RewardedListener getRewardListener() {
        return getListener();
    }

    public TortaNex.RewardedListener getRewardCallback() {
        return getListener();
    }

    public abstract void showVideo(Activity activity, String key);

    /**
     * Because BaseRewardedAd.show calls showRewarded, a call to show(activity, "p") ends in
     * showVideo(activity, "p").
     */
    @Override
    public void showRewarded(Activity activity, String placement) {
        showVideo(activity, placement);
    }
}
