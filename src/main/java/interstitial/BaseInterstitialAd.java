/*
 * Lets subclasses report readiness through the abstract isReady, and routes the parent's isLoaded
 * to it, so any parent code checking isLoaded gets the subclass's answer; the other methods
 * forward one-to-one to parent methods.
 */
package interstitial;

import android.content.Context;

/** TortaNex.InterstitialAd under the interstitial chain's names: setAdValue is setLimit, isReady isLoaded, isAvailable canShow, isLoopFinished isNearLimit, setLoopReset setResetOnNextLoad. */
public abstract class BaseInterstitialAd extends TortaNex.InterstitialAd {

    public BaseInterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdValue(int limit) {
        setLimit(limit);
    }

    public abstract boolean isReady();

    @Override
    public boolean isLoaded() {
        return isReady();
    }

    public boolean isAvailable() {
        return canShow();
    }

    public boolean isLoopFinished() {
        return isNearLimit();
    }

    public void setLoopReset(boolean reset) {
        setResetOnNextLoad(reset);
    }
}
