package bigoads;

/** norsaVo.RewardVideoListener under the name ValbeVel.BigoRewardAd uses. */
public interface RewardVideoListener extends norsaVo.RewardVideoListener {
}
