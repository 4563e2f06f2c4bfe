/*
 * Icon adapter whose loading is started by an explicit loadAd call.
 */
package adnetworks;

import android.content.Context;

import iconads.IconAdManager;

/** calviRix.IconAdapter (the OkSpin icon) as the icon mediation's manually loaded network. */
public class ManualIconAd extends calviRix.IconAdapter {

    /**
     * Kept because loadAd needs the id after construction.
     */
    private final String networkId;

    public ManualIconAd(Context context, String networkName, String networkId) {
        super(context, networkName, networkId);
        this.networkId = networkId;
    }

    /**
     * Asks the IconAdManager singleton to load the icon for this adapter's network id.
     */
    public void loadAd() {
        IconAdManager.getInstance().loadIcon(networkId);
    }
}
