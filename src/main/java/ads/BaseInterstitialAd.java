/*
 * Abstract base that exposes its listener under one more name.
 */
package ads;

import android.content.Context;

/** ads.InterstitialAd as the adapters (GarleFen) extend it. */
public abstract class BaseInterstitialAd extends InterstitialAd {

    public BaseInterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Returns getListener() typed as an InterstitialListener; the same object backs every getter
     * of that listener in the hierarchy.
     */
    public TortaNex.InterstitialListener getInterstitialListener() {
        return getListener();
    }
}
