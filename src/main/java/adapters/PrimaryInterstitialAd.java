/*
 * Adds only a public constructor passing context and type to InterstitialAdapter.
 */
package adapters;

import android.content.Context;

/** GarleFen.InterstitialAdapter under the name of the waterfall's default interstitial type (MAX). */
public class PrimaryInterstitialAd extends GarleFen.InterstitialAdapter {

    public PrimaryInterstitialAd(Context context, String type) {
        super(context, type);
    }
}
