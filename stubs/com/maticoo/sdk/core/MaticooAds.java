package com.maticoo.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.maticoo.sdk.InitConfiguration;
import com.maticoo.sdk.utils.error.InternalError;

/** Stand-in for the Maticoo SDK's MaticooAds: starts the SDK on the main looper (it needs nothing of the app's activity). */
public class MaticooAds {

    /** Set by a test to make the next ad load fail. */
    public static boolean failNextLoad = false;

    private static boolean initialized = false;

    public static void init(InitConfiguration configuration, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (configuration == null || TextUtils.isEmpty(configuration.getAppKey())) {
                    if (callback != null) callback.onError(new InternalError(1, "no app key"));
                    return;
                }
                initialized = true;
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
