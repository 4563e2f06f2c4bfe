package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adjust SDK's Adjust entry point. It records what it is given: the config it was
 * started with and the events tracked after the start; it keeps no sessions. The attribution
 * is what a test set with setAttribution, which also tells the config's listener on the main looper.
 */
public class Adjust {

    private static final String TAG = "Adjust";
    private static final Object LOCK = new Object();
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();
    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        synchronized (LOCK) {
            config = adjustConfig;
        }
    }

    public static void trackEvent(AdjustEvent event) {
        synchronized (LOCK) {
            if (config == null) {
                Log.w(TAG, "Event dropped, Adjust is not started: " + event.getEventToken());
                return;
            }
            trackedEvents.add(event);
        }
    }

    /**
     * Empty in this stub, so no sessions are tracked, unlike the real SDK, which uses onResume and
     * onPause to track sessions.
     */
    public static void onResume() {
    }

    public static void onPause() {
    }

    public static AdjustAttribution getAttribution() {
        synchronized (LOCK) {
            return attribution;
        }
    }

    public static String getAdid() {
        synchronized (LOCK) {
            return attribution == null ? null : attribution.adid;
        }
    }

    /**
     * A fixed text here, where the real SDK reports its own version.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }

    /** Sets the attribution the service reports and tells the started config's listener. */
    public static void setAttribution(final AdjustAttribution newAttribution) {
        final OnAttributionChangedListener listener;
        synchronized (LOCK) {
            attribution = newAttribution;
            listener = config == null ? null : config.onAttributionChangedListener;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAttributionChanged(newAttribution);
                }
            });
        }
    }

    public static AdjustConfig getStartedConfig() {
        synchronized (LOCK) {
            return config;
        }
    }

    public static List<AdjustEvent> getTrackedEvents() {
        synchronized (LOCK) {
            return new ArrayList<>(trackedEvents);
        }
    }

    /** Forgets the start, the attribution and every recorded event. */
    public static void reset() {
        synchronized (LOCK) {
            config = null;
            attribution = null;
            trackedEvents.clear();
        }
    }
}
