/*
 * Adds only a public constructor passing context, network name and id to NetworkAdapter.
 */
package adnetworks;

import android.content.Context;

/** calviRix.NetworkAdapter (the Maticoo icon) as the icon mediation's fourth network. */
public class FourthNetworkIconAd extends calviRix.NetworkAdapter {

    public FourthNetworkIconAd(Context context, String networkName, String networkId) {
        super(context, networkName, networkId);
    }
}
