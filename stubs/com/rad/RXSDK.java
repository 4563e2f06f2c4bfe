package com.rad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.rad.out.RXSdkAd;

/** Stand-in for the RAD SDK's RXSDK: the SDK object that starts the SDK and makes ad loaders. */
public class RXSDK {

    public static final RXSDK INSTANCE = new RXSDK();

    private boolean initialized = false;

    private RXSDK() {
    }

    public interface RXSDKInitListener {
        void onSDKInitSuccess();

        void onSDKInitFailure(RXError rxError);
    }

    public void init(String appId, RXSDKInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    if (listener != null) listener.onSDKInitFailure(new RXError("no app id"));
                    return;
                }
                initialized = true;
                if (listener != null) listener.onSDKInitSuccess();
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public RXSdkAd createRXSdkAd() {
        return new RXSdkAd();
    }
}
