/*
 * Adds nothing but a public constructor that passes context and type unchanged to
 * SpinInteractiveAd.
 */
package adapters;

import android.content.Context;

/** ValbeVel.SpinInteractiveAd under the name of the interstitial chain's default type (OkSpin, whose manager is also the chain's fallback). */
public class DefaultInterstitialAd extends ValbeVel.SpinInteractiveAd {

    public DefaultInterstitialAd(Context context, String type) {
        super(context, type);
    }
}
