package com.dhcw.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dhcw.sdk.BDInitListener;

/** Stand-in for the CashCat (BD) SDK's BDManager: starts the SDK (bound user data is not kept). */
public class BDManager {

    private static BDManager instance;

    private boolean initialized = false;

    private BDManager() {
    }

    public static BDManager getStance() {
        if (instance == null) {
            instance = new BDManager();
        }
        return instance;
    }

    public boolean issInit() {
        return initialized;
    }

    public void init(Context context, String appId, BDInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    if (listener != null) listener.onError(1, "no app id");
                    return;
                }
                initialized = true;
                if (listener != null) listener.onSuccess();
            }
        });
    }

    public void bindUserData(Context context, String appId, String userData) {
    }
}
