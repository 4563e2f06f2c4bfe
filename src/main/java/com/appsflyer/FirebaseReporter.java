/*
 * Wraps Firebase Analytics and Crashlytics in static calls and runs a one-time setup. init
 * prepares storage, starts tracking.Tracker with the report token, stores a value, logs a start
 * event and passes the tracker's uid to Crashlytics. The Crashlytics calls swallow their own
 * exceptions, while the Analytics calls let theirs reach the caller.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

public class FirebaseReporter {
    private static String TAG = "";

    static {
        TAG = strings.StringDecoder.xorToString(new byte[]{}, "");
    }

    public static void init(Application application, String reportToken) {
        // reportError later reads its context from storage.ContextHolder, which is filled here, so
        // init has to run before any error is reported.
        storage.Prefs.setup(application);
        storage.ContextHolder.init(application);
        tracking.Tracker.init(application, reportToken);
        storage.Prefs.putAndCommitKey(application, strings.StringDecoder.xorToString(new byte[]{}, ""), 0);
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));
        HashMap params = new HashMap<String, Object>() {
            {
                put(strings.StringDecoder.xorToString(new byte[]{}, ""), strings.StringDecoder.xorToString(new byte[]{}, ""));
                put(strings.StringDecoder.xorToString(new byte[]{}, ""), strings.StringDecoder.xorToString(new byte[]{}, ""));
            }
        };
        tracking.Tracker.logEvent(strings.StringDecoder.xorToString(new byte[]{}, ""), params);
        // Comes after the tracker is started with the token, since the uid is read from it.
        // setUserId skips an empty uid.
        setUserId(tracking.Tracker.getUid());
    }

    public static void reportError(String message) {
        try {
            // a message is reported only when it differs from the last one stored for this version
            int hashCode = (storage.Prefs.getVerCode(storage.ContextHolder.getContext()) + message).hashCode();
            // For example, version 12 and message "x" hash the string "12x". If the stored hash
            // equals it, the report is skipped. Only the last hash is kept, so one message is sent
            // once per version, but two messages that alternate are each sent every time.
            if (hashCode != storage.Prefs.getByKey(storage.ContextHolder.getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""), 0)) {
                recordError(storage.ContextHolder.getContext(), message);

                // Stored after recordError returns. recordError swallows its own failures, so the
                // hash is saved even when Crashlytics did not accept the report.
                storage.Prefs.putAndCommitKey(storage.ContextHolder.getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""), hashCode);
            }
        } catch (Exception e) {
            // Any failure here, such as storage not yet set up, is printed and the message goes
            // unreported.
            e.printStackTrace();
        }
    }

    public static void logEvent(Context context, String eventName) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, null);
    }

    public static void recordError(Context context, String message) {
        try {
            // The message is wrapped in a new Throwable, so the stack trace Crashlytics shows is
            // this method's, not that of the code that called reportError.
            FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
        } catch (Exception e) {
        }
    }

    public static void recordException(Context context, Throwable throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Exception e1) {
        }
    }

    public static void setUserId(String id) {
        try {
            if (!TextUtils.isEmpty(id)) {
                FirebaseCrashlytics.getInstance().setUserId(id);
            }
        } catch (Exception e) {
        }
    }

    public static void setUserProperty(Context context, String key, String value) {
        FirebaseAnalytics.getInstance(context).setUserProperty(key, value);
    }

    public static void logEvent(Context context, String eventName, Map<String, String> params) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, toBundle(params));
    }

    public static void logEvent(Context context, String eventName, Map<String, String> params, int value) {
        Bundle bundle = toBundle(params);
        bundle.putLong(FirebaseAnalytics.Param.VALUE, value);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    private static Bundle toBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        // A null map gives an empty Bundle, so callers may pass null params.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
