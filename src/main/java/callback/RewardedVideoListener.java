package callback;

/** TortaNex.RewardedListener as the network chain's listener (mediation.MediationApi.setRewardedVideoListener). */
public interface RewardedVideoListener extends TortaNex.RewardedListener<ads.BaseRewardedAd> {
}
