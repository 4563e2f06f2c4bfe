/*
 * Connects one placement to the CashCatManager singleton as an icon ad. Construction registers an
 * icon event listener that logs every show and click, while readiness, visibility and the current
 * activity are read from the manager. show and destroy first run the BaseAdapter steps, then
 * display or hide the icon for this placement. setListener hands the manager a routed wrapper
 * instead of the caller's own listener.
 */
package calviRix;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.mediation.misc.cashcat.CashCatManager;

import ads.AdEventListener;
import ads.AdListener;
import strings.StringDecoder;

public class CashcatAdapter extends BaseAdapter {

    public CashcatAdapter(Context context, String appid, String placementId) {
        super(context, appid, placementId);
        // Registered during construction, so show and click events are logged with this adapter's
        // placement id as soon as the manager raises them.
        setupListener();
    }

    private void setupListener() {
        CashCatManager.shared().setIconAdListener(new AdEventListener() {
            @Override
            public void onAdShow() {
                // The placement id fills two of the arguments and getId() one more; the others are
                // decoded constants and a 0.0 number.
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
        // True once the manager has started, whichever placement is asked about.
        return CashCatManager.shared().isStarted();
    }

    @Override
    public void show(Activity activity, int width, int height, int x, int y) {
        // Running the base show first files the caller's listener under this class and placement
        // before the icon is requested.
        super.show(activity, width, height, x, y);
        CashCatManager.shared().showIcon(activity, getPlacementId(), width, height, x, y, true);
    }

    @Override
    public boolean hasLoadedAd() {
        // Here, loaded means the icon for this placement is visible.
        return CashCatManager.shared().isIconVisible(getPlacementId());
    }

    @Override
    public Activity getCurrentActivity() {
        return CashCatManager.shared().getCurrentActivity();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Base cleanup comes before the icon is hidden.
        CashCatManager.shared().hideIcon(getPlacementId());
    }

    @Override
    public void setListener(AdListener listener) {
        // The manager keeps one response listener; the wrapper from route forwards each response
        // to the listener filed for its unit id.
        CashCatManager.shared().setIconResponseListener(route(listener));
    }
}
