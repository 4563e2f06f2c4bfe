package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's MaxError: why an ad failed to load or to show. */
public interface MaxError {
    int getCode();

    String getMessage();

    String getAdLoadFailureInfo();
}
