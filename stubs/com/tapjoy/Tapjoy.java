package com.tapjoy;

/** Stand-in for the Tapjoy SDK's Tapjoy: reports the stand-in's version. */
public class Tapjoy {
    private Tapjoy() {
    }

    /**
     * Always returns a fixed string here, unlike Tapjoy, which returns its SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
