/*
 * Holds process-wide Android state in static fields: the Application, the current Activity, a
 * main-looper Handler, the start time, the launch flags and an optional Facebook AppEventsLogger.
 * init must run before the getters are relied on, because the day check, the first-run flag and
 * the logger setup all read preferences or metadata through the context that init stores first.
 */
package com.appsflyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

public class AppContextHolder {
    private static Application appContext;
    /**
     * Set only through setCurrentActivity; nothing in this class clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private static Activity currentActivity;

    public static boolean activityResumed = false;

    /**
     * Bound to the main looper, so anything posted through getHandler runs on the UI thread,
     * whichever thread posts it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static boolean firstLaunchToday = false;
    private static long startTime;
    /**
     * Null means the stored flag has not been read yet in this process. After the first read,
     * isFirstRun answers from this cache.
     */
    private static Boolean firstRun = null;
    private static AppEventsLogger appEventsLogger = null;


    public static Handler getHandler() {
        return HANDLER;
    }

    static {
        // Gives a start time even if init is never called; init overwrites it.
        startTime = System.currentTimeMillis();
    }

    public static void init(Application application) {
        appContext = application;
        // Must follow the appContext assignment, because the check reads and writes preferences
        // through getContext.
        firstLaunchToday = checkFirstLaunchToday();
        // Called only for its side effect: the first read caches the flag and clears the stored
        // copy before anything else can read it.
        isFirstRun();

        // Resets the clock first set when the class was loaded, so getElapsedSinceStart measures
        // from init once init has run.
        startTime = System.currentTimeMillis();

        initAppEventsLogger(application);
    }

    public static void setCurrentActivity(Activity currentActivity) {
        AppContextHolder.currentActivity = currentActivity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Application getContext() {
        return appContext;
    }

    /**
     * Replaces the context without rerunning the day check, the first-run read or the logger setup
     * that init performs.
     */
    public static void setContext(Application appContext) {
        AppContextHolder.appContext = appContext;
    }

    public static boolean isFirstLaunchToday() {
        return firstLaunchToday;
    }

    // true only until the stored flag has been read once; the flag is cleared on that first read
    public static boolean isFirstRun() {
        if (firstRun == null) {
            // Reads the stored flag, with true as the default when the key is missing.
            firstRun = config.ConfigStore.getByKey(getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""), Boolean.valueOf(true));

            // Writes false and commits it at once, so the next process reads false even though
            // this one keeps its cached true.
            if (firstRun)
                config.ConfigStore.putAndCommitKey(getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""), false);

        }
        // Returns the cached value, so in the run that found the flag set, every call answers
        // true, not only the first.
        return firstRun;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getElapsedSinceStart() {
        return System.currentTimeMillis() - getStartTime();
    }


    // true when the stored time lies on another day (counted in whole days since the epoch); then the current time is stored
    private static boolean checkFirstLaunchToday() {
        long savedTime = config.ConfigStore.getByKey(getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""), 0L);
        long now = System.currentTimeMillis();
        // Both times are divided into whole days since the epoch, counted in UTC. For example, a
        // saved time of 23:00 and a current time of 01:00 the next UTC day give day numbers one
        // apart, so this returns true after only two hours. With no saved time, the default 0
        // falls on day 0, so the first launch always counts as new.
        if ((int) (now / DateUtils.DAY_IN_MILLIS) != (int) (savedTime / DateUtils.DAY_IN_MILLIS)) {
            config.ConfigStore.putAndCommitKey(getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""), now);
            return true;
        } else {
            return false;
        }
    }

    private static void initAppEventsLogger(Context context) {
        // Reads a manifest meta-data value. The logger is created only when that value is
        // non-empty and differs from one fixed value.
        String key = config.ConfigStore.getMetaData(context, strings.StringDecoder.xorToString(new byte[]{}, ""));
        Log.v(strings.StringDecoder.xorToString(new byte[]{}, ""), strings.StringDecoder.xorToString(new byte[]{}, "") + key);
        if (!TextUtils.isEmpty(key)) {
            if (!TextUtils.equals(key, strings.StringDecoder.xorToString(new byte[]{}, ""))) {
                // Otherwise appEventsLogger stays null, so callers of getAppEventsLogger must
                // handle null.
                setAppEventsLogger(AppEventsLogger.newLogger(context));
            }
        }
    }

    public static AppEventsLogger getAppEventsLogger() {
        return appEventsLogger;
    }

    private static void setAppEventsLogger(AppEventsLogger fbLogger) {
        AppContextHolder.appEventsLogger = fbLogger;
    }


}
