/*
 * Adapts the MaxInterstitialAds singleton to the BaseInterstitialAd contract. The constructor sets
 * the network name, then installs an event listener on that shared singleton. The listener turns
 * show, click and close events into calls on this adapter's interstitial listener, and also
 * records an impression on show. isReady and show ask the same singleton, and show first stores
 * the placement on the base class.
 */
package GarleFen;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.MaxInterstitialAds;

import ads.BaseInterstitialAd;
import codec.StringCodec;

public class InterstitialAdapter extends BaseInterstitialAd {

    public InterstitialAdapter(Context context, String placement) {
        super(context, placement);
        setNetwork(StringCodec.xorToString(new byte[]{
        }, ""));
        // The listener goes on the shared singleton and ignores placeId. Each event is reported as
        // coming from this adapter, whatever placement it names.
        MaxInterstitialAds.get().setEventListener(new com.appsflyer.ad.MaxAdEventListener() {
            @Override
            public void onAdShow(String placeId) {
                trackImpression();
                // No interstitial listener may be set yet, so each callback checks for null and
                // drops the event if there is none.
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onAdShown(InterstitialAdapter.this);
                }
            }

            @Override
            public void onAdClicked(String placeId) {
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onAdClicked(InterstitialAdapter.this);
                }
            }

            @Override
            public void onAdClosed(String placeId) {
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onAdClosed(InterstitialAdapter.this);
                }
            }

            // Load failure, reward and load events are received but not forwarded.
            @Override
            public void onLoadFailed(String placeId) {

            }

            @Override
            public void onAdRewarded(String placeId) {

            }

            @Override
            public void onAdLoaded(String placeId) {

            }
        });
    }

    @Override
    public boolean isReady() {
        // Readiness is asked with an empty placement id, not with the placement given to the
        // constructor.
        return MaxInterstitialAds.get().hasInterstitialAd("");
    }

    @Override
    public void show(Activity activity, String placement) {
        // The placement is recorded on the base class before the show call, so it is already set
        // when show callbacks arrive.
        setPlacement(placement);
        MaxInterstitialAds.get().show(activity, placement);
    }
}
