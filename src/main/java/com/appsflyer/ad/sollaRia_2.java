package com.appsflyer.ad;

import android.app.Activity;

/** RewardedAdHelper under the name com.appsflyer.ad.sollaRia_2, with the member names its callers use. */
public class sollaRia_2 extends RewardedAdHelper {

    sollaRia_2() {
    }

    public static sollaRia_2 PrivoRio() {
        return (sollaRia_2) getInstance();
    }

    public RewardedAdHelper vuFc5uf_fruits(Activity activity) {
        return init(activity);
    }

    public void jaldaRo(Activity activity, String placement) {
        showRewardedVideo(activity, placement);
    }

    public RewardedAdHelper Msutyd2_fruits(c1KYYYS_fruits_2 listener) {
        return setListener(listener);
    }

    public RewardedAdHelper prisaVik(String adUnitId) {
        return setAdUnitId(adUnitId);
    }

    public RewardedAdHelper CJgBZXq_fruits(String adUnitId) {
        return updateAdUnitId(adUnitId);
    }
}
