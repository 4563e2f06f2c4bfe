package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's MaxAdViewAdListener: the ad events plus banner expand and collapse. */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
