/*
 * Adapts the MediationAds static API to the BaseInterstitialAd contract. The constructor sets an
 * initial network name and registers an interstitial listener with MediationAds. On shown,
 * failed-to-load and closed events, the listener copies the network of the ad actually served onto
 * this adapter, then forwards the event with this adapter as the source. An impression is recorded
 * only on shown. isReady and show delegate to MediationAds, and show stores the placement first.
 */
package GarleFen;

import android.app.Activity;
import android.content.Context;

import ads.BaseInterstitialAd;
import TortaNex.InterstitialListener;
import codec.StringCodec;
import mediation.MediationAds;

public class MediationInterstitialAdapter extends BaseInterstitialAd {

    public MediationInterstitialAdapter(Context context, String placement) {
        super(context, placement);
        setNetwork(StringCodec.xorToString(new byte[]{
        }, ""));

        // Each callback sets the network before forwarding, so a listener that reads getNetwork
        // sees the mediated source rather than the initial value.
        MediationAds.setInterstitialListener(new InterstitialListener<BaseInterstitialAd>() {
            @Override
            public void onAdShown(BaseInterstitialAd ad) {
                setNetwork(ad.getNetwork());
                trackImpression();
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onAdShown(MediationInterstitialAdapter.this);
                }
            }

            @Override
            public void onAdFailedToLoad(BaseInterstitialAd ad) {
                // A failed load also updates the network, so the failure is tied to the source
                // that failed.
                setNetwork(ad.getNetwork());
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onAdFailedToLoad(MediationInterstitialAdapter.this);
                }
            }

            @Override
            public void onAdClosed(BaseInterstitialAd ad) {
                setNetwork(ad.getNetwork());
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onAdClosed(MediationInterstitialAdapter.this);
                }
            }

        });
    }

    @Override
    public boolean isReady() {
        // Readiness is checked with an empty placement id, not with this adapter's placement.
        return MediationAds.hasInterstitialAd("");
    }

    @Override
    public void show(Activity activity, String placement) {
        // The placement is saved before delegating, so it is set when the shown callback records
        // the impression.
        setPlacement(placement);
        MediationAds.showInterstitialAd(activity, placement);
    }
}
