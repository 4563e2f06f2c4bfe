package com.appsflyer.ad;

import android.app.Activity;
import android.view.ViewGroup;

/** BannerAdHelper under the name com.appsflyer.ad.jaldaRo_2, with the member names its callers use. */
public class jaldaRo_2 extends BannerAdHelper {

    jaldaRo_2() {
    }

    public static jaldaRo_2 U2j0AYK_fruits() {
        return (jaldaRo_2) getInstance();
    }

    public jaldaRo_2 c1KYYYS_fruits(c1KYYYS_fruits_2 listener) {
        setListener(listener);
        return this;
    }

    public void c1KYYYS_fruits(Activity activity, ViewGroup container) {
        init(activity, container);
    }

    public void c1KYYYS_fruits(Activity activity, int position) {
        show(activity, position);
    }

    public void NorvoVel() {
        hide();
    }

    public BannerAdHelper bqZKgs6_fruits(String adUnitId) {
        return setAdUnitId(adUnitId);
    }

    public BannerAdHelper RQGtAZp_fruits(String adUnitId) {
        return updateAdUnitId(adUnitId);
    }
}
