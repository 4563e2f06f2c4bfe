package com.adcolony.sdk;

/** Stand-in for the AdColony SDK's AdColony: reports the stand-in's version. */
public class AdColony {
    private AdColony() {
    }

    public static String getSDKVersion() {
        // Always returns this fixed text, where the real SDK returns its own version string.
        return "stand-in";
    }
}
