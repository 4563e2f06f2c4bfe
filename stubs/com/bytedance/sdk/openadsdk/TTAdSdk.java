package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle SDK's TTAdSdk: hands out the ad manager. */
public class TTAdSdk {
    /**
     * A fixed label, not the SDK's version number.
     */
    private static final TTAdManager manager = () -> "stand-in";

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
