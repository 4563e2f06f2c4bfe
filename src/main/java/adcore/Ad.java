/*
 * Abstract rewarded ad that renames three inherited operations.
 */
package adcore;

import android.content.Context;

/** The network chain's rewarded ad: ads.BaseRewardedAd under its names; setPriority is setLimit, isLastChance isNearLimit, setLoopReset setResetOnNextLoad. */
public abstract class Ad extends ads.BaseRewardedAd {

    public Ad(Context context, String key) {
        super(context, key);
    }

    /**
     * Each renamed method forwards its argument or result unchanged, so any range rule for limit
     * is the base's.
     */
    public void setPriority(int limit) {
        setLimit(limit);
    }

    public boolean isLastChance() {
        return isNearLimit();
    }

    public void setLoopReset(boolean reset) {
        setResetOnNextLoad(reset);
    }
}
