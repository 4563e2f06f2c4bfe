package com.applovin.sdk;

/** Stand-in for the AppLovin MAX SDK's AppLovinSdkConfiguration: handed to the initialisation listener. */
public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
