/*
 * Binds one placement to the singleton AdflyManager. The constructor registers an event listener
 * that logs each show and click. The ready, loaded and current-activity queries are passed to the
 * manager, and show and destroy run the base-class steps before showing or hiding the placement.
 * Result callbacks go through BaseAdapter.route, so the manager's single response listener reaches
 * whichever adapter last showed this placement.
 */
package calviRix;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.mediation.misc.adfly.AdflyManager;

import ads.AdEventListener;
import ads.AdListener;
import strings.StringDecoder;

public class AdflyAdapter extends BaseAdapter {

    public AdflyAdapter(Context context, String appid, String placementId) {
        super(context, appid, placementId);
        // Registered during construction. The placement id is read only when an event fires, so a
        // later setPlacementId changes what gets logged.
        setupListener();
    }

    private void setupListener() {
        AdflyManager.getInstance().setAdListener(new AdEventListener() {
            @Override
            public void onAdShow() {
                // Logs the impression with this adapter's placement id in two argument positions
                // and getId() from AdUnit in one more. The remaining arguments are decoded
                // constants and a 0.0 value.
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
        // Readiness reflects only whether the manager has been initialized, not whether this
        // placement has an ad.
        return AdflyManager.getInstance().isInitialized();
    }

    @Override
    public void show(Activity activity, int width, int height, int x, int y) {
        // The base call runs first so this placement's listener is filed in the shared route table
        // before the manager can answer.
        super.show(activity, width, height, x, y);
        // The two trailing flags are passed as false and true on every show.
        AdflyManager.getInstance().showAd(activity, getPlacementId(), width, height, x, y, false, true);
    }

    @Override
    public boolean hasLoadedAd() {
        return AdflyManager.getInstance().isAdVisible(getPlacementId());
    }

    @Override
    public Activity getCurrentActivity() {
        return AdflyManager.getInstance().getCurrentActivity();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Hides only this placement; other placements on the same manager are left as they are.
        AdflyManager.getInstance().hideAd(getPlacementId());
    }

    @Override
    public void setListener(AdListener listener) {
        // Wraps the listener so that each response is looked up by adapter class and unit id
        // rather than delivered straight to it.
        AdflyManager.getInstance().setResponseListener(route(listener));
    }


}
