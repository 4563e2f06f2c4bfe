package ads;

import android.content.Context;

/** ads.InterstitialAd as the adapters (GarleFen) extend it: they count with trackImpression. */
public abstract class BaseInterstitialAd extends InterstitialAd {

    public BaseInterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    protected void trackImpression() {
        recordShow();
    }

    public TortaNex.InterstitialListener getInterstitialListener() {
        return getListener();
    }
}
