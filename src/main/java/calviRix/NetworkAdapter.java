/*
 * Ties one placement to the NetworkAdManager singleton. Construction registers an event listener
 * that logs shows and clicks. Readiness comes from the manager as a whole, while loaded state and
 * display are handled per placement. show and destroy keep the BaseAdapter order of running the
 * base step first. setListener gives the manager a routed wrapper, so each response reaches the
 * listener filed by the last show of this class and unit id.
 */
package calviRix;

import android.app.Activity;
import android.content.Context;

import ads.AdEventListener;
import ads.AdListener;
import networkads.NetworkAdManager;
import strings.StringDecoder;

public class NetworkAdapter extends BaseAdapter {

    public NetworkAdapter(Context context, String appid, String placementId) {
        super(context, appid, placementId);
        // Registered during construction. The placement id is read when each event fires, so
        // setPlacementId affects later logs.
        setupListener();
    }

    private void setupListener() {
        NetworkAdManager.getInstance().setEventListener(new AdEventListener() {
            @Override
            public void onAdShow() {
                // Same argument layout as the other adapters: the placement id twice, getId()
                // once, decoded constants and a 0.0 value.
                logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), getPlacementId(),
                        StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0,
                        StringDecoder.decode(new byte[]{}, ""), getId(), StringDecoder.decode(new byte[]{}, ""),
                        getPlacementId());
            }

            @Override
            public void onAdClicked() {
                logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), getPlacementId(),
                        StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0,
                        StringDecoder.decode(new byte[]{}, ""), getId(), StringDecoder.decode(new byte[]{}, ""),
                        getPlacementId());
            }
        });

    }

    @Override
    public boolean isReady() {
        // Unlike show and hasLoadedAd, the readiness check takes no placement id.
        return NetworkAdManager.getInstance().isReady();
    }

    @Override
    public void show(Activity activity, int width, int height, int x, int y) {
        super.show(activity, width, height, x, y);
        // No extra flags are passed here, unlike the Adfly and CashCat show calls.
        NetworkAdManager.getInstance().show(activity, getPlacementId(), width, height, x, y);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Base teardown runs first, then the manager destroys this placement.
        NetworkAdManager.getInstance().destroy(getPlacementId());
    }

    @Override
    public boolean hasLoadedAd() {
        return NetworkAdManager.getInstance().isLoaded(getPlacementId());
    }

    @Override
    public Activity getCurrentActivity() {
        return NetworkAdManager.getInstance().getCurrentActivity();
    }

    @Override
    public void setListener(AdListener listener) {
        // route stores the listener, but it receives results only once a show has filed it in the
        // shared table.
        NetworkAdManager.getInstance().setListener(route(listener));
    }
}
