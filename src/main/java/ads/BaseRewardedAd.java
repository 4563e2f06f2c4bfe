/*
 * Abstract rewarded base whose subclasses implement showRewarded; show is routed into it.
 */
package ads;

import android.app.Activity;
import android.content.Context;

/** ads.RewardedAd as the adapters (GarleFen) extend it: they show through showRewarded. */
public abstract class BaseRewardedAd extends RewardedAd {

    public BaseRewardedAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Returns getListener() typed as a RewardedListener.
     */
    public TortaNex.RewardedListener getRewardedListener() {
        return getListener();
    }

    public abstract void showRewarded(Activity activity, String placement);

    /**
     * The tag passed to show becomes showRewarded's placement, so show(activity, "p") calls
     * showRewarded(activity, "p").
     */
    @Override
    public void show(Activity activity, String tag) {
        showRewarded(activity, tag);
    }
}
