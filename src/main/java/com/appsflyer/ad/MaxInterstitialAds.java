/*
 * Alias methods over the MAX interstitial AdManager, each forwarding to one inherited call and
 * returning its result. AdFacade's preload goes through load, and markShown records the last show
 * time through updateLastShowTime.
 */
package com.appsflyer.ad;

import android.app.Activity;

/** AdManager (the MAX interstitial) with the member names its callers use. */
public class MaxInterstitialAds extends AdManager {

    MaxInterstitialAds() {
    }

    /**
     * The inherited getInstance() must hold a MaxInterstitialAds, or this cast throws
     * ClassCastException.
     */
    public static MaxInterstitialAds get() {
        return (MaxInterstitialAds) getInstance();
    }

    public AdManager load(Activity activity) {
        return preload(activity);
    }

    public void show(Activity activity, String placeId) {
        showInterstitialAd(activity, placeId);
    }

    public AdManager setEventListener(MaxAdEventListener listener) {
        return setListener(listener);
    }

    public void markShown() {
        updateLastShowTime();
    }

    public AdManager setUnitId(String adUnitId) {
        return setAdUnitId(adUnitId);
    }

    public AdManager setUnitIdAndLoad(String adUnitId) {
        return setAdUnitIdAndLoad(adUnitId);
    }
}
