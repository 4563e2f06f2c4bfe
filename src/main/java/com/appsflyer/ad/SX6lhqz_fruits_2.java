package com.appsflyer.ad;

import android.app.Activity;

/** AdManager (the MAX interstitial) under the name com.appsflyer.ad.SX6lhqz_fruits_2, with the member names its callers use. */
public class SX6lhqz_fruits_2 extends AdManager {

    SX6lhqz_fruits_2() {
    }

    public static SX6lhqz_fruits_2 IbUGMy5_fruits() {
        return (SX6lhqz_fruits_2) getInstance();
    }

    public AdManager jaldaRo(Activity activity) {
        return preload(activity);
    }

    public void RalsaVex(Activity activity, String placeId) {
        showInterstitialAd(activity, placeId);
    }

    public AdManager RalsaVex(c1KYYYS_fruits_2 listener) {
        return setListener(listener);
    }

    public void O19e5Wm_fruits() {
        updateLastShowTime();
    }

    public AdManager TortaNex(String adUnitId) {
        return setAdUnitId(adUnitId);
    }

    public AdManager GarleFen(String adUnitId) {
        return setAdUnitIdAndLoad(adUnitId);
    }
}
