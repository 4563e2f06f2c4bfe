package com.rad.out;

/** Stand-in for the RAD SDK's RXAdInfo: the ad unit an event belongs to. */
public class RXAdInfo {

    private final String unitId;

    RXAdInfo(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
