package ads;

/** TortaNex.RewardedListener for the waterfall's rewarded ads. */
public interface RewardedAdListener extends TortaNex.RewardedListener<RewardedAd> {
}
