package ads;

/** TortaNex.RewardedListener as the adapters hear the network chain (callback.RewardedVideoListener). */
public interface RewardedListener extends callback.RewardedVideoListener {
}
