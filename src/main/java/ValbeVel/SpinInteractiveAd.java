/*
 * Presents a shared manager's "interactive" unit as an InterstitialAdBase. The constructor sets
 * the tag and registers a fallback listener that receives many kinds of events, including init,
 * offer wall, icon, placement and interactive. Only three are forwarded to the base class's
 * interaction listener: interactive open as shown, interactive close as closed, and icon click as
 * clicked. show opens the interactive unit and isReady asks the manager, so all ad state stays in
 * the manager.
 */
package ValbeVel;

import android.app.Activity;
import android.content.Context;

import adcore.InterstitialAdBase;
import codec.StringCodec;
import com.spin.ok.gp.utils.Error;
import xE1PGIJ_fruits.SpinEventListener;
import spinads.SpinManager;

public class SpinInteractiveAd extends InterstitialAdBase {

    public SpinInteractiveAd(Context context, String key) {
        super(context, key);
        setAdTag(StringCodec.xorToString(new byte[]{}, ""));
        init();
    }

    @Override
    public void show(Activity activity, String key) {
        setPlacementKey(key);
        // The activity is not used; the manager opens the unit on its own after the key is stored.
        SpinManager.getInstance().openInteractive();
    }

    @Override
    public boolean isReady() {
        return SpinManager.getInstance().isInteractiveReady();
    }

    private void init()
    {
        // Registered on a singleton, so a later instance of this class takes over the events.
        SpinManager.getInstance().setFallbackListener(new SpinEventListener() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailed(Error error) {

            }

            @Override
            public void onOfferWallOpen(String key) {

            }

            @Override
            public void onOfferWallOpenFailed(String key, Error error) {

            }

            @Override
            public void onOfferWallClose(String key) {

            }

            @Override
            public void onIconReady(String key) {

            }

            @Override
            public void onIconLoadFailed(String key, Error error) {

            }

            @Override
            public void onIconShowFailed(String key, Error error) {

            }

            // An icon click is reported as a click on this ad, even though the icon has its own
            // ready and failure events that are ignored.
            @Override
            public void onIconClick(String key) {
                if (getInteractionListener() != null) {
                    getInteractionListener().onAdClicked(SpinInteractiveAd.this);
                }
            }

            @Override
            public void onPlacementEvent(String key) {

            }

            @Override
            public void onInteractiveOpen(String key) {
                // Opening the interactive unit is the show event; state is marked before
                // notifying.
                markShown();
                if (getInteractionListener() != null) {
                    getInteractionListener().onAdShown(SpinInteractiveAd.this);
                }
            }

            // An open failure produces no callback, so callers waiting on a show hear nothing.
            @Override
            public void onInteractiveOpenFailed(String key, Error error) {

            }

            @Override
            public void onInteractiveClose(String key) {

                // Only the interactive close is forwarded; the offer wall close above is not.
                if (getInteractionListener() != null) {
                    getInteractionListener().onAdClosed(SpinInteractiveAd.this);
                }
            }
        });
    }
}
