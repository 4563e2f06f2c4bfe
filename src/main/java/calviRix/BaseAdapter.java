/*
 * Common base for network adapters: it holds the placement id and a load-success flag, and routes
 * the network manager's result callbacks to the right caller. Each setListener implementation
 * calls route, which stores the caller's listener. show then files that listener under the class
 * name plus placement id in a static table, and the wrapper returned by route looks up that key
 * for each unit id it receives.
 */
package calviRix;

import android.app.Activity;
import android.content.Context;

import ads.AdListener;
import ads.AdUnit;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAdapter extends AdUnit implements adnetworks.CallbackIconAd {

    // A network's manager keeps one result listener: it hands each result to the adapter that last showed the unit
    private static final Map<String, AdListener> routes = new HashMap<>();
    /**
     * Set by route but published to the shared table only on show; it stays null until setListener
     * is called.
     */
    private AdListener listener;

    private String placementId;

    /**
     * Starts true, so an adapter that never reports a load result counts as successful.
     */
    private boolean loadSuccess = true;

    public BaseAdapter(Context context, String appid, String placementId) {
        super(context, appid);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLoadSuccess(boolean loadSuccess, boolean logAd) {
        // Only a successful load with logAd set fires trackAdEvent, and it fires before the flag
        // is stored; a failure just updates the flag.
        if (loadSuccess && logAd) trackAdEvent();
        this.loadSuccess = loadSuccess;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public abstract void setListener(AdListener listener);

    @Override
    public void show(Activity activity, int width, int height, int x, int y) {
        super.show(activity, width, height, x, y);
        // Example: an AdflyAdapter with placement "p1" is filed under "calviRix.AdflyAdapterp1",
        // and a later show of the same class and placement replaces that entry.
        if (listener != null) routes.put(getClass().getName() + placementId, listener);
    }

    protected AdListener route(AdListener listener) {
        this.listener = listener;
        final String network = getClass().getName();
        return new AdListener() {
            @Override
            public void onResponse(Activity activity, String unitId, boolean loaded, int width, int height, int x, int y) {
                AdListener target = routes.get(network + unitId);
                if (target != null) target.onResponse(activity, unitId, loaded, width, height, x, y);
            }
        };
    }
}
