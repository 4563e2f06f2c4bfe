/*
 * Groups thin MAX subclasses: an interstitial whose showAd forwards to show, a banner that has
 * only a constructor, and a static logger that hands event, pair and ad to AdEventTracker.
 */
package com.appsflyer.ad;

import android.app.Activity;

import com.applovin.mediation.MaxAd;

/** The MAX wrappers under the names the ad helpers use: RalsaVex's interstitial, ValvaBex's banner and the ad-event tracker. */
public class AppLovinAds {

    public static class InterstitialAdManager extends RalsaVex.InterstitialAdManager {

        public InterstitialAdManager(String adUnitId, Activity activity) {
            super(adUnitId, activity);
        }

        /**
         * Makes the same call as the inherited show, passing both arguments in the same order.
         */
        public void showAd(Activity activity, String placement) {
            show(activity, placement);
        }
    }

    public static class bannerAd extends ValvaBex.MaxBannerAd {

        public bannerAd(String adUnitId, Activity activity) {
            super(adUnitId, activity);
        }
    }

    public static class events {

        public static void logEvent(String event, String pair, MaxAd ad) {
            RalsaVex.AdEventTracker.track(event, pair, ad);
        }
    }
}
