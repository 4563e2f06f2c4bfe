/*
 * Adds only a public constructor that passes context and type to MediationRewardedAdapter.
 */
package adapters;

import android.content.Context;

/** GarleFen.MediationRewardedAdapter under the name of the waterfall's second rewarded type (the network chain). */
public class SecondaryRewardedAd extends GarleFen.MediationRewardedAdapter {

    public SecondaryRewardedAd(Context context, String type) {
        super(context, type);
    }
}
