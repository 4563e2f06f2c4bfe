package ads;

/** ObreLix.RewardVideoListener (RAD rewarded video events) under the name ads.RewardVideoManager uses. */
public interface RewardVideoListener extends ObreLix.RewardVideoListener {
}
