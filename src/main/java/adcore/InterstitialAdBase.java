/*
 * Abstract base that exposes its listener under one more name.
 */
package adcore;

import android.content.Context;

/** ads.BaseInterstitialAd as the network interstitials (ValbeVel) extend it (setAdTag, markShown and setPlacementKey are TortaNex.BaseAd's); their events go to the ad's listener. */
public abstract class InterstitialAdBase extends ads.BaseInterstitialAd {

    public InterstitialAdBase(Context context, String key) {
        super(context, key);
    }

    /**
     * Returns getListener() typed as an InterstitialListener, the same object as
     * BaseInterstitialAd's getInterstitialListener.
     */
    public TortaNex.InterstitialListener getInteractionListener() {
        return getListener();
    }
}
