package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's MaxAd: a loaded ad, with its unit, network, format and revenue. */
public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    MaxAdFormat getFormat();

    double getRevenue();
}
