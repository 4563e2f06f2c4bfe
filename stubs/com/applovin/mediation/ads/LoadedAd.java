package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

/**
 * Stand-in part of the AppLovin MAX SDK: the MaxAd that the stand-in ads hand their listeners, served by
 * the stand-in's own network at a fixed revenue per impression.
 */
final class LoadedAd implements MaxAd {
    static final String NETWORK = "AppLovin";
    /** Revenue of one impression, in USD. */
    static final double REVENUE = 0.005;

    private final String adUnitId;
    private final String format;

    LoadedAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return NETWORK;
    }

    @Override
    public String getNetworkPlacement() {
        // Gives the ad unit id, where a real MaxAd gives the serving network's own placement id.
        return adUnitId;
    }

    @Override
    public MaxAdFormat getFormat() {
        return () -> format;
    }

    @Override
    public double getRevenue() {
        return REVENUE;
    }
}
