package com.adfly.sdk.interactive;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdflyAd;

/** Stand-in for the AdFly SDK's InteractiveAdListener: load, show, click and close events of an interactive icon. */
public interface InteractiveAdListener {
    void onAdLoaded(AdflyAd ad);

    void onAdLoadFailure(AdflyAd ad, AdError error);

    void onAdImpression(AdflyAd ad);

    void onAdClicked(AdflyAd ad);

    void onAdClosed(AdflyAd ad);

    void onError(AdflyAd ad, AdError error);
}
