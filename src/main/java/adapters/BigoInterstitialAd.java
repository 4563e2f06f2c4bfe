/*
 * Adds only a public constructor forwarding context and type to RadRewardAd.
 */
package adapters;

import android.content.Context;

/** ValbeVel.RadRewardAd under the name of a network chain rewarded type (RAD). */
public class BigoInterstitialAd extends ValbeVel.RadRewardAd {

    public BigoInterstitialAd(Context context, String type) {
        super(context, type);
    }
}
