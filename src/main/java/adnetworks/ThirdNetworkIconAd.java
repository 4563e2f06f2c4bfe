/*
 * Adds only a public constructor passing context, network name and id to CashcatAdapter.
 */
package adnetworks;

import android.content.Context;

/** calviRix.CashcatAdapter (the CashCat icon) as the icon mediation's third network. */
public class ThirdNetworkIconAd extends calviRix.CashcatAdapter {

    public ThirdNetworkIconAd(Context context, String networkName, String networkId) {
        super(context, networkName, networkId);
    }
}
