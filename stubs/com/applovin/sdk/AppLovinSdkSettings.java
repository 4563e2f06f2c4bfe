package com.applovin.sdk;

/** Stand-in for the AppLovin MAX SDK's AppLovinSdkSettings: the SDK's verbose logging switch. */
public class AppLovinSdkSettings {
    private boolean verboseLogging;

    AppLovinSdkSettings() {
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    boolean isVerboseLogging() {
        return verboseLogging;
    }
}
