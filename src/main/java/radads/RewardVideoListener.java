package radads;

/** ads.RewardVideoListener (RAD) under the name ValbeVel.RadRewardAd uses. */
public interface RewardVideoListener extends ads.RewardVideoListener {
}
