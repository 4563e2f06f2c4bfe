package adapters;

import android.content.Context;

/** ValbeVel.AdflyRewardAd under the name of the network chain's default rewarded type (AdFly, whose manager is also the chain's fallback). */
public class AdflyRewardedAd extends ValbeVel.AdflyRewardAd {

    public AdflyRewardedAd(Context context, String type) {
        super(context, type);
    }
}
