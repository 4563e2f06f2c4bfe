package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the AppLovin MAX SDK's AppLovinSdk: one SDK object per application, initialised on the
 * main looper, holding the user id and mediation provider; the debugger logs that state.
 */
public class AppLovinSdk {
    /**
     * A fixed label, where the SDK's VERSION is its release number.
     */
    public static final String VERSION = "stand-in";

    private static final String TAG = "AppLovinSdk";
    private static AppLovinSdk instance;

    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private boolean initialized;
    private String userIdentifier;
    private String mediationProvider;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new AppLovinSdk(app);
        }
        return instance;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        final AppLovinSdk sdk = getInstance(context);
        // Initialisation always succeeds on the next main-looper pass without contacting any
        // server.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sdk.initialized = true;
                if (sdk.settings.isVerboseLogging()) {
                    Log.v(TAG, "initialized, mediation provider " + sdk.mediationProvider);
                }
                if (listener != null) {
                    listener.onSdkInitialized(new AppLovinSdkConfiguration());
                }
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
        if (settings.isVerboseLogging()) {
            Log.v(TAG, "user identifier set");
        }
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    /**
     * Only logs this state, where the SDK opens its mediation debugger screen.
     */
    public void showMediationDebugger() {
        Log.i(TAG, "version " + VERSION + ", initialized " + initialized + ", mediation provider "
                + mediationProvider + ", user identifier " + (userIdentifier != null ? "set" : "not set"));
    }
}
