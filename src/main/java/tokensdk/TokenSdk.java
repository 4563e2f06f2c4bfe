package tokensdk;

/** norsaVo.RewardAdManager (Bigo: init(Application, app id, slot id)) under the name mediation.MediationApi starts it by. */
public class TokenSdk {

    public static norsaVo.RewardAdManager getInstance() {
        return norsaVo.RewardAdManager.getInstance();
    }
}
