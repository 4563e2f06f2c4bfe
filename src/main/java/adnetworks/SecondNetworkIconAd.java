/*
 * Adds only a public constructor passing context, network name and id to AdflyAdapter.
 */
package adnetworks;

import android.content.Context;

/** calviRix.AdflyAdapter (the AdFly icon) as the icon mediation's second network. */
public class SecondNetworkIconAd extends calviRix.AdflyAdapter {

    public SecondNetworkIconAd(Context context, String networkName, String networkId) {
        super(context, networkName, networkId);
    }
}
