/*
 * Abstract rewarded ad that adds isLastLoop.
 */
package ads;

import android.content.Context;

/** TortaNex.RewardedAd under the name the waterfall (jaldaRo.AdMediationManager) uses; isLastLoop is isNearLimit. */
public abstract class RewardedAd extends TortaNex.RewardedAd implements mediation.RewardedAdInfo {

    public RewardedAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Returns isNearLimit() directly, with no state of its own.
     */
    public boolean isLastLoop() {
        return isNearLimit();
    }
}
