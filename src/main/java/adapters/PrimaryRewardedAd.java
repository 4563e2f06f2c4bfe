/*
 * Only a public constructor, passing context and type to RewardedAdapter.
 */
package adapters;

import android.content.Context;

/** GarleFen.RewardedAdapter under the name of the waterfall's default rewarded type (MAX). */
public class PrimaryRewardedAd extends GarleFen.RewardedAdapter {

    public PrimaryRewardedAd(Context context, String type) {
        super(context, type);
    }
}
