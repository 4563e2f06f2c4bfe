/*
 * Forwards messages, exceptions, user properties and events to FirebaseReporter, and keeps named
 * start times in a shared static map so a later stopTimer can report elapsed milliseconds.
 * startTimer must run before stopTimer or endTimer for the same name, otherwise they return 0 and
 * report nothing.
 */
package util;

import android.content.Context;
import android.util.Log;

import com.appsflyer.FirebaseReporter;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
* 日志与性能追踪工具类 (AppsFlyer 适配器)。
* 提供事件记录与通用计时器功能。
*/
public class EventTracker {

    /**
     * Shared by all threads and guarded by synchronizing on the map itself; starting the same name
     * twice overwrites the earlier start.
     */
    private static final Map<String, Long> timers = new HashMap<>();

    public static void logMessage(Context context, String message) {
        FirebaseReporter.recordError(context, message);
    }

    public static void logError(Context context, Throwable exception){
        FirebaseReporter.recordException(context, exception);
    }

    public static void logPair(Context context, String propertyName, String value) {
        FirebaseReporter.setUserProperty(context, propertyName, value);
    }

    public static void trackRaw(Context context, String eventName) {
        FirebaseReporter.logEvent(context, eventName);
    }

    public static void logParams(Context context, String eventName, Map<String, String> params) {
        FirebaseReporter.logEvent(context, eventName, params);
    }


    public static void logParamsCount(Context context, String eventName, Map<String, String> params, int ms) {
        FirebaseReporter.logEvent(context, eventName, params, ms);
    }


    public static void logRange(Context context, String name, Map<String, String> params, int ms, int max) {
        // Both bounds are exclusive: with max 5000, an ms of 0 or 5000 goes to Log.e instead of
        // being reported.
        if(ms > 0 && ms < max){
            FirebaseReporter.logEvent(context, name, params, ms);
        }else{
            Log.e(StringDecoder.xorToString(new byte[]{}, ""),
                    StringDecoder.xorToString(new byte[]{}, "")
                    + name + StringDecoder.xorToString(new byte[]{}, "") + ms);
        }
    }

    public static void startTimer(Context context, String name){
        synchronized (timers){
            timers.put(name, System.currentTimeMillis());
        }
    }

    public static long endTimer(Context context, String name){
        // 2147483 seconds times 1000 is just under Integer.MAX_VALUE milliseconds, so any positive
        // int duration passes the limit.
        return stopTimer(context, name, 2147483);
    }

    public static long stopTimer(Context context, String name, int max){
        try{
            synchronized (timers){
                Long start = timers.get(name);
                if(null != start){
                    // The elapsed time is cast to int, so an interval above Integer.MAX_VALUE ms
                    // would wrap.
                    int duration = (int) (System.currentTimeMillis() - start);
                    if(duration > 0){
                        // Here max is in seconds, unlike logRange: with max 10, 9999 ms gives 9
                        // and is reported, 10000 ms gives 10 and is not.
                        if(duration / 1000 < max){
                            logParamsCount(context, name, null, duration);
                        }
                    }
                    // The entry is removed even when nothing was reported, so each start serves
                    // one stop, and zero or negative durations are still returned.
                    timers.remove(name);
                    return duration;
                }
            }
        }catch (Exception e){
        }
        return 0;
    }

}
