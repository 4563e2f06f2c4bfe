package adcore;

import android.app.Activity;
import android.content.Context;

/** adcore.Ad as the network rewarded ads (ValbeVel) extend it: showVideo, setAdTag (setNetwork), markShown (recordShow), setPlacementKey (setPlacement); their events go to the ad's listener. */
public abstract class RewardAdBase extends Ad {

    public RewardAdBase(Context context, String key) {
        super(context, key);
    }

    protected void setAdTag(String tag) {
        setNetwork(tag);
    }

    protected void markShown() {
        recordShow();
    }

    protected void setPlacementKey(String key) {
        setPlacement(key);
    }

    public TortaNex.RewardedListener getRewardListener() {
        return getListener();
    }

    public TortaNex.RewardedListener getRewardCallback() {
        return getListener();
    }

    public abstract void showVideo(Activity activity, String key);

    @Override
    public void showRewarded(Activity activity, String placement) {
        showVideo(activity, placement);
    }
}
