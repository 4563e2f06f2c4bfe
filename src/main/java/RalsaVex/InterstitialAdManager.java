/*
 * Wraps one MaxInterstitialAd for one ad unit. It forwards each SDK callback to an optional caller
 * listener and reports display, hide, click and revenue events to AdEventTracker. The constructor
 * installs the internal listeners once. setListener and setRevenueListener only replace the fields
 * those listeners read, so they work whether called before or after loadAd. Callers load with
 * loadAd, check isReady, then show with showAd or show.
 */
package RalsaVex;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import strings.StringDecoder;

public class InterstitialAdManager {

    /**
     * Each manager builds its own MaxInterstitialAd, so two managers for the same ad unit hold two
     * separate SDK objects.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * Null until setListener runs; every callback checks for null, so events before registration
     * reach only the tracker.
     */
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public InterstitialAdManager(String adUnit, Activity activity) {
        interstitialAd = new MaxInterstitialAd(adUnit, activity);
        interstitialAd.setListener(new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                // Load success and failure are only forwarded, never tracked.
                if (listener != null) listener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(String adUnit, MaxError error) {
                if (listener != null) listener.onAdLoadFailed(adUnit, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) listener.onAdDisplayed(ad);
                // The caller's listener runs before the tracker, so an exception thrown by that
                // listener would stop the tracking call for this event.
                AdEventTracker.track(StringDecoder.xorToString(new byte[]{},
                                ""),
                        StringDecoder.xorToString(new byte[]{}, "")
                        , ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) listener.onAdHidden(ad);
                AdEventTracker.track(StringDecoder.xorToString(new byte[]{},
                                ""),
                        StringDecoder.xorToString(new byte[]{}, "")
                        , ad);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) listener.onAdClicked(ad);
                AdEventTracker.track(StringDecoder.xorToString(new byte[]{},
                                ""),
                        StringDecoder.xorToString(new byte[]{}, "")
                        , ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure is forwarded only and produces no tracker event.
                if (listener != null) listener.onAdDisplayFailed(ad, error);
            }
        });

        // Set Revenue listener
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // Revenue goes to the separate revenue listener, not the main listener, and is
                // tracked even when no revenue listener is set.
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                AdEventTracker.track(StringDecoder.xorToString(new byte[]{},
                                ""),
                        StringDecoder.xorToString(new byte[]{}, "")
                        , ad);
            }
        });
    }

    public boolean isReady() {
        return interstitialAd.isReady();
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public void showAd() {
        interstitialAd.showAd();
    }

    public void showAd(String placement) {
        interstitialAd.showAd(placement);
    }

    /**
     * The activity argument is not used; the ad shows with the placement on the interstitial bound
     * to the constructor's activity.
     */
    public void show(Activity activity, String placement) {
        showAd(placement);
    }

    /**
     * Replaces any earlier listener rather than adding one; passing null stops forwarding but
     * keeps tracking.
     */
    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }
}
