package com.adfly.sdk.core;

/** Stand-in for the AdFly SDK's SdkInitializationListener: the SDK has finished starting. */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
