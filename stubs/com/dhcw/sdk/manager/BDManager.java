package com.dhcw.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dhcw.sdk.BDInitListener;

/** Stand-in for the CashCat (BD) SDK's BDManager: starts the SDK and holds the bound user data. */
public class BDManager {

    private static BDManager instance;

    /** Set by a test to make the next ad load fail. */
    public static boolean failNextLoad = false;

    private boolean initialized = false;
    private String userData;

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
        this.userData = userData;
    }
}
