/*
 * Only a public constructor, forwarding context and type to BDRewardAd.
 */
package adapters;

import android.content.Context;

/** ValbeVel.BDRewardAd under the name of a network chain rewarded type (CashCat). */
public class BigoNativeAd extends ValbeVel.BDRewardAd {

    public BigoNativeAd(Context context, String type) {
        super(context, type);
    }
}
