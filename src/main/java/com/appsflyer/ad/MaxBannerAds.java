/*
 * Alias methods over BannerAdHelper, each forwarding to one inherited call. setEventListener
 * returns this for chaining, and the unit-id setters return whatever the inherited methods return.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.view.ViewGroup;

/** BannerAdHelper with the member names its callers use. */
public class MaxBannerAds extends BannerAdHelper {

    MaxBannerAds() {
    }

    /**
     * Casts the inherited getInstance() result, so it throws ClassCastException unless that
     * instance was created as a MaxBannerAds.
     */
    public static MaxBannerAds get() {
        return (MaxBannerAds) getInstance();
    }

    public MaxBannerAds setEventListener(MaxAdEventListener listener) {
        setListener(listener);
        return this;
    }

    public void start(Activity activity, ViewGroup container) {
        init(activity, container);
    }

    public void showAt(Activity activity, int position) {
        show(activity, position);
    }

    public void hideBanner() {
        hide();
    }

    public BannerAdHelper setUnitId(String adUnitId) {
        return setAdUnitId(adUnitId);
    }

    public BannerAdHelper updateUnitId(String adUnitId) {
        return updateAdUnitId(adUnitId);
    }
}
