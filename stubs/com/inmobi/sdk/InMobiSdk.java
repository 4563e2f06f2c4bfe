package com.inmobi.sdk;

/** Stand-in for the InMobi SDK's InMobiSdk: reports the stand-in's version. */
public class InMobiSdk {
    private InMobiSdk() {
    }

    public static String getVersion() {
        return "stand-in";
    }
}
