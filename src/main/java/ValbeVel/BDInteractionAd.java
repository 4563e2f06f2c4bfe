package ValbeVel;

import android.app.Activity;
import android.content.Context;

import adcore.InterstitialAdBase;
import com.appsflyer.ad.mediation.misc.cashcat.c1KYYYS_fruits_2;
import com.dhcw.sdk.BDAdvanceInteractionListener;

public class BDInteractionAd extends InterstitialAdBase {

    public BDInteractionAd(Context context, String key) {
        super(context, key);
        init();
    }

    private void init() {
        c1KYYYS_fruits_2.yIkx67f_fruits().c1KYYYS_fruits(new BDAdvanceInteractionListener() {
            @Override
            public void onAdClicked() {
                if (getInteractionListener() != null) {
                    getInteractionListener().onAdClicked(BDInteractionAd.this);
                }
            }

            @Override
            public void onAdShow() {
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
        c1KYYYS_fruits_2.yIkx67f_fruits().calviRix(activity);
    }

    @Override
    public boolean isReady() {
        return c1KYYYS_fruits_2.yIkx67f_fruits().V653ZaZ_fruits();
    }
}
