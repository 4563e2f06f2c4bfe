package keysdk;

/** ads.RewardVideoManager (RAD: init(Application, app id, unit id)) under the name mediation.MediationApi starts it by. */
public class KeySdk {

    public static ads.RewardVideoManager getInstance() {
        return ads.RewardVideoManager.getInstance();
    }
}
