package com.adfly.sdk.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the AdFly SDK's AdFlySdk: starts the SDK and calls back on the main looper. */
public class AdFlySdk {

    private static boolean initialized = false;

    public static void initialize(Application application, SdkConfiguration configuration,
                                  SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = configuration.isValid();
                if (listener != null) listener.onInitializationFinished();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
