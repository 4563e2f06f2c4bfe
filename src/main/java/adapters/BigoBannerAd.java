/*
 * Adds only a public constructor passing context and type straight to AdflyRewardAd's.
 */
package adapters;

import android.content.Context;

/** ValbeVel.AdflyRewardAd under the name of the network chain's default rewarded type (AdFly, whose manager is also the chain's fallback). */
public class BigoBannerAd extends ValbeVel.AdflyRewardAd {

    public BigoBannerAd(Context context, String type) {
        super(context, type);
    }
}
