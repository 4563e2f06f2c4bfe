package com.adjust.sdk;

import android.content.Context;

/** Stand-in for the Adjust SDK's AdjustConfig: app token and attribution listener (the stand-in logs nothing). */
public class AdjustConfig {

    final String appToken;
    OnAttributionChangedListener onAttributionChangedListener;

    /**
     * The context and the environment are ignored here, and setLogLevel below does nothing.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }

    public String getAppToken() {
        return appToken;
    }
}
