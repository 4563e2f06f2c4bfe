package com.fyber.inneractive.sdk.external;

/** Stand-in for the Fyber Marketplace SDK's InneractiveAdManager: reports the stand-in's version. */
public class InneractiveAdManager {
    private InneractiveAdManager() {
    }

    public static String getVersion() {
        return "stand-in";
    }
}
