/*
 * Drives one icon placement through the IconAdManager singleton. It extends AdUnit directly rather
 * than BaseAdapter, so it has no listener routing and no load-success flag. Construction registers
 * an event listener that logs shows and clicks for its placement, and readiness and loaded state
 * are checked per placement. show records an ad event itself before asking the manager to display
 * the icon. destroy ends the unit and destroys the placement, while release only releases the
 * placement in the manager.
 */
package calviRix;

import android.app.Activity;
import android.content.Context;

import ads.AdEventListener;
import ads.AdUnit;
import iconads.IconAdManager;
import strings.StringDecoder;

public class IconAdapter extends AdUnit {

    /**
     * Kept here because AdUnit holds no placement field; the event listener reads it when logging.
     */
    private String placementId;

    public IconAdapter(Context context, String appid, String placementId) {
        super(context, appid);
        this.placementId = placementId;
        setupListener();
    }

    private void setupListener() {
        IconAdManager.getInstance().setEventListener(new AdEventListener() {
            @Override
            public void onAdShow() {
                // The placement id appears twice in the log call alongside getId(); the other
                // arguments are decoded constants and a 0.0 value.
                logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), placementId,
                        StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0,
                        StringDecoder.decode(new byte[]{}, ""), getId(), StringDecoder.decode(new byte[]{}, ""),
                        placementId);
            }

            @Override
            public void onAdClicked() {
                logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), placementId,
                        StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0,
                        StringDecoder.decode(new byte[]{}, ""), getId(), StringDecoder.decode(new byte[]{}, ""),
                        placementId);
            }
        });
    }

    @Override
    public boolean isReady() {
        // Unlike the BaseAdapter adapters, readiness is checked for this placement rather than for
        // the manager as a whole.
        return IconAdManager.getInstance().isIconReady(placementId);
    }

    @Override
    public void show(Activity activity, int width, int height, int x, int y) {
        super.show(activity, width, height, x, y);
        // Every show call counts an event here, before the manager is asked to display anything.
        trackAdEvent();
        IconAdManager.getInstance().show(activity, placementId, width, height, x, y, true);
    }

    @Override
    public boolean hasLoadedAd() {
        return IconAdManager.getInstance().isLoaded(placementId);
    }

    @Override
    public Activity getCurrentActivity() {
        return IconAdManager.getInstance().getCurrentActivity();
    }


    @Override
    public void destroy() {
        super.destroy();
        IconAdManager.getInstance().destroy(placementId);
    }

    public void release() {
        // Unlike destroy, this skips AdUnit's destroy and only releases the placement in the
        // manager.
        IconAdManager.getInstance().release(placementId);
    }
}
