/*
 * Hands back whatever norsaVo.RewardAdManager.getInstance returns and adds no state of its own.
 */
package bigoads;

/** norsaVo.RewardAdManager (Bigo rewarded video) under the name ValbeVel.BigoRewardAd uses. */
public class BigoRewardManager {

    public static norsaVo.RewardAdManager getInstance() {
        return norsaVo.RewardAdManager.getInstance();
    }
}
