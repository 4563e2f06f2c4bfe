package keysdk;

/** radads.RadRewardManager (ads.RewardVideoManager, RAD) under the name mediation.MediationApi starts it by. */
public class KeySdk extends radads.RadRewardManager {
}
