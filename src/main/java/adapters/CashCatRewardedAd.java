package adapters;

import android.content.Context;

/** ValbeVel.BDRewardAd under the name of a network chain rewarded type (CashCat). */
public class CashCatRewardedAd extends ValbeVel.BDRewardAd {

    public CashCatRewardedAd(Context context, String type) {
        super(context, type);
    }
}
