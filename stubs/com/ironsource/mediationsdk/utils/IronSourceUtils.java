package com.ironsource.mediationsdk.utils;

/** Stand-in for the ironSource SDK's IronSourceUtils: reports the stand-in's version. */
public class IronSourceUtils {
    private IronSourceUtils() {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
