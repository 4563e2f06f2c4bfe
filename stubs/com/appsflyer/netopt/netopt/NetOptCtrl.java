package com.appsflyer.netopt.netopt;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.netopt.netopt.listener.NetOptListener;

/**
 * Stand-in for the net-opt module's NetOptCtrl. After init, a non-empty config turns the path on
 * and an empty one turns it off; each change is told to both listeners on the main looper. The
 * stand-in has no link of its own that could fail, so the path is in use exactly while it is on.
 */
public class NetOptCtrl {

    private static final String TAG = "NetOptCtrl";
    private static final NetOptCtrl INSTANCE = new NetOptCtrl();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NetOptListener listener;
    private NetOptListener realListener;
    private boolean initialized;
    private boolean enabled;

    public static NetOptCtrl getInstance() {
        return INSTANCE;
    }

    private NetOptCtrl() {
    }

    public synchronized void init(Application application, boolean debug) {
        initialized = true;
    }

    public synchronized void setSelteRaListener(NetOptListener listener) {
        this.listener = listener;
    }

    public synchronized void setRealSelteRaListener(NetOptListener listener) {
        this.realListener = listener;
    }

    public synchronized void setSelteRaConfig(String config, String uid) {
        if (!initialized) {
            Log.w(TAG, "Config ignored before init");
            return;
        }
        final boolean on = !TextUtils.isEmpty(config);
        if (on == enabled) {
            return;
        }
        enabled = on;
        final NetOptListener currentListener = listener;
        final NetOptListener currentRealListener = realListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (currentListener != null) {
                    currentListener.onEnable(on);
                }
                if (currentRealListener != null) {
                    currentRealListener.onEnable(on);
                }
            }
        });
    }

    public synchronized boolean isSuccessUsed() {
        return enabled;
    }

    public void selteRaCtrl(int channel) {
        Log.v(TAG, "channel " + channel);
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
