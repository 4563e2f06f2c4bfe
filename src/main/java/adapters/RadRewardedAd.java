package adapters;

import android.content.Context;

/** ValbeVel.RadRewardAd under the name of a network chain rewarded type (RAD). */
public class RadRewardedAd extends ValbeVel.RadRewardAd {

    public RadRewardedAd(Context context, String type) {
        super(context, type);
    }
}
