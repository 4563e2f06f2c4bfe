package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle SDK's TTAdManager: reports the SDK version. */
public interface TTAdManager {
    String getSDKVersion();
}
