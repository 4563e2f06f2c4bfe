/*
 * Adds only a public constructor that passes context and type unchanged to BDInteractionAd.
 */
package adapters;

import android.content.Context;

/** ValbeVel.BDInteractionAd under the name of the interstitial chain's second type (CashCat). */
public class AlternateInterstitialAd extends ValbeVel.BDInteractionAd {

    public AlternateInterstitialAd(Context context, String type) {
        super(context, type);
    }
}
