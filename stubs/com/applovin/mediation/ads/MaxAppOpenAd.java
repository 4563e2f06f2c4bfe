package com.applovin.mediation.ads;

import android.content.Context;

/** Stand-in for the AppLovin MAX SDK's MaxAppOpenAd: a full-screen ad shown when the app comes to the front. */
public class MaxAppOpenAd extends FullscreenAd {

    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId, context, "App Open");
    }
}
