package com.chartboost.sdk;

/** Stand-in for the Chartboost SDK's Chartboost: reports the stand-in's version. */
public class Chartboost {
    private Chartboost() {
    }

    /**
     * A fixed label, not the SDK's version number.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
