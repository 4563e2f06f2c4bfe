/*
 * Abstract interstitial that adds isLastLoop on top of the base's behaviour.
 */
package ads;

import android.content.Context;

/** interstitial.BaseInterstitialAd under the name the waterfall (jaldaRo.AdMediationManager) uses; isLastLoop is isNearLimit. */
public abstract class InterstitialAd extends interstitial.BaseInterstitialAd implements mediation.InterstitialAdInfo {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * true exactly when the inherited isNearLimit is true; no loop count is kept here.
     */
    public boolean isLastLoop() {
        return isNearLimit();
    }
}
