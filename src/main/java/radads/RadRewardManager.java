/*
 * Returns ads.RewardVideoManager's own singleton, so both names share one manager.
 */
package radads;

/** ads.RewardVideoManager (RAD rewarded video) under the name ValbeVel.RadRewardAd uses. */
public class RadRewardManager {

    public static ads.RewardVideoManager getInstance() {
        return ads.RewardVideoManager.getInstance();
    }
}
