package mediation;

/** TortaNex.RewardedListener as ads.AdManager hears the waterfall's rewarded ads. */
public interface RewardedVideoListener extends TortaNex.RewardedListener<RewardedAdInfo> {
}
