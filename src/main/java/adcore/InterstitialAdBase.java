package adcore;

import android.content.Context;

/** ads.BaseInterstitialAd as the network interstitials (ValbeVel) extend it: setAdTag (setNetwork), markShown (recordShow), setPlacementKey (setPlacement); their events go to the ad's listener. */
public abstract class InterstitialAdBase extends ads.BaseInterstitialAd {

    public InterstitialAdBase(Context context, String key) {
        super(context, key);
    }

    protected void setAdTag(String tag) {
        setNetwork(tag);
    }

    protected void markShown() {
        recordShow();
    }

    protected void setPlacementKey(String key) {
        setPlacement(key);
    }

    public TortaNex.InterstitialListener getInteractionListener() {
        return getListener();
    }
}
