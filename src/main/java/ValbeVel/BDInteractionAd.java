/*
 * Wraps a shared interstitial ad manager as an InterstitialAdBase: init registers a listener on
 * the manager, and show and isReady delegate to it. Show, click and close events are forwarded to
 * the base class's interaction listener, with markShown called first on show. Load success,
 * failure and deep-link results are ignored. Unlike the reward adapters in this package, the
 * constructor sets no ad tag.
 */
package ValbeVel;

import android.app.Activity;
import android.content.Context;

import adcore.InterstitialAdBase;
import com.appsflyer.ad.mediation.misc.cashcat.CashCatManager;
import com.dhcw.sdk.BDAdvanceInteractionListener;

public class BDInteractionAd extends InterstitialAdBase {

    public BDInteractionAd(Context context, String key) {
        super(context, key);
        init();
    }

    private void init() {
        // Registering on the shared manager replaces any listener set by an earlier instance.
        CashCatManager.shared().setInteractionAdListener(new BDAdvanceInteractionListener() {
            @Override
            public void onAdClicked() {
                if (getInteractionListener() != null) {
                    getInteractionListener().onAdClicked(BDInteractionAd.this);
                }
            }

            @Override
            public void onAdShow() {
                // State is marked before the listener hears about it, so the base class reflects
                // the show during onAdShown.
                markShown();
                if (getInteractionListener() != null) {
                    getInteractionListener().onAdShown(BDInteractionAd.this);
                }

            }

            @Override
            public void onAdClose() {

                if (getInteractionListener() != null) {
                    getInteractionListener().onAdClosed(BDInteractionAd.this);
                }

            }

            @Override
            public void onAdSuccess() {

            }

            @Override
            public void onAdFailed(int code, String message) {

            }

            @Override
            public void onDeeplinkCallback(boolean result) {

            }
        });
    }

    @Override
    public void show(Activity activity, String key) {
        setPlacementKey(key);
        // This manager, unlike the reward ones here, is handed the activity to display in.
        CashCatManager.shared().showInteractionAd(activity);
    }

    @Override
    public boolean isReady() {
        // Readiness is taken from the manager, not tracked by this object.
        return CashCatManager.shared().hasInteractionAd();
    }
}
