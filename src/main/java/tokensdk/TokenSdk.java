package tokensdk;

/** bigoads.BigoRewardManager (norsaVo.RewardAdManager, Bigo) under the name mediation.MediationApi starts it by. */
public class TokenSdk extends bigoads.BigoRewardManager {
}
