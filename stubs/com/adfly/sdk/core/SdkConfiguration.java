package com.adfly.sdk.core;

import android.text.TextUtils;

/** Stand-in for the AdFly SDK's SdkConfiguration: the app key and secret the SDK starts with. */
public class SdkConfiguration {

    private final String appKey;
    private final String appSecret;

    private SdkConfiguration(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    boolean isValid() {
        return !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret);
    }

    public static class Builder {
        private String appKey;
        private String appSecret;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(appKey, appSecret);
        }
    }
}
