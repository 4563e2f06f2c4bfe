package com.adfly.sdk.core;

/** Stand-in for the AdFly SDK's AdflyAd: the ad unit an event belongs to. */
public class AdflyAd {

    private final String unitId;

    public AdflyAd(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
