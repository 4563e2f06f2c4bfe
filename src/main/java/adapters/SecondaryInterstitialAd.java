/*
 * Adds nothing but a public constructor that passes context and type unchanged to
 * MediationInterstitialAdapter.
 */
package adapters;

import android.content.Context;

/** GarleFen.MediationInterstitialAdapter under the name of the waterfall's second interstitial type (the network chain). */
public class SecondaryInterstitialAd extends GarleFen.MediationInterstitialAdapter {

    public SecondaryInterstitialAd(Context context, String type) {
        super(context, type);
    }
}
