package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's UnityAds: reports the stand-in's version. */
public class UnityAds {
    private UnityAds() {
    }

    /**
     * Always returns a fixed string here, unlike Unity Ads, which returns its SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
