package tracking;

import prefs.PrefsHelper;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppContextHolder;
import com.appsflyer.ad.AdContextHolder;
import com.appsflyer.FeatureFlags;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.json.JSONObject;

public class RevenueTracker {
    private final String TAG = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static RevenueTracker instance;

    private boolean debug = false;

    private static String startTimeKey = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static String thresholdKeyA = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static String thresholdKeyB = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static String thresholdKeyC = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static String flagKey1 = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static String flagKey2 = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static String flagKey3 = decoder.StringDecoder.xorToString(new byte[]{}, "");
    public static String totalKey = decoder.StringDecoder.xorToString(new byte[]{}, "");

    private RevenueTracker() {
    }

    public static RevenueTracker getInstance() {
        if (instance == null) {
            instance = new RevenueTracker();
        }
        return instance;
    }

    public void init() {
        debug = (0 != (AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        if (debug) {
            Log.d(TAG, decoder.StringDecoder.xorToString(new byte[]{}, ""));
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    public void trackRevenue(String data) {
        try {
            if (!FeatureFlags.isFacebookAdRevenueEnabled()) {
                return;
            }
            if (AdContextHolder.getAppEventsLogger() == null) {
                Log.d(TAG, decoder.StringDecoder.xorToString(new byte[]{}, ""));
                return;
            }
            final JSONObject jsonObject = new JSONObject(data);
            double revenue = jsonObject.getDouble(decoder.StringDecoder.xorToString(new byte[]{}, ""));
            Log.d(TAG, decoder.StringDecoder.xorToString(new byte[]{}, "") + revenue);
            if (revenue > 0.0) {
                trackAmount((float) revenue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackAmount(float amount) {
        if (debug) {
            Log.v(TAG, decoder.StringDecoder.xorToString(new byte[]{}, "") + amount);
        }
        // Event for every amount
        sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), amount);
        // Track total revenue
        if (PrefsHelper.getByKey(AdContextHolder.getContext(), decoder.StringDecoder.xorToString(new byte[]{}, ""), 0) <= 8) {
            float total = PrefsHelper.getByKey(AppContextHolder.getContext(), totalKey, 0f);
            total += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), totalKey, total);
        }
        // Track revenue per time window since the first event
        if (hoursSinceStart() < 24) {
            // Increase counter for thresholds
            float ad_hours_24_b = PrefsHelper.getByKey(AppContextHolder.getContext(), thresholdKeyB, 0f);
            ad_hours_24_b += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), thresholdKeyB, ad_hours_24_b);
            float ad_hours_24_c = PrefsHelper.getByKey(AppContextHolder.getContext(), thresholdKeyC, 0f);
            ad_hours_24_c += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), thresholdKeyC, ad_hours_24_c);
            float ad_hours_48_a = PrefsHelper.getByKey(AppContextHolder.getContext(), thresholdKeyA, 0f);
            ad_hours_48_a += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), thresholdKeyA, ad_hours_48_a);
        } else if (hoursSinceStart() < 48) {
            // Increase counter for thresholds
            float ad_hours_24_c = PrefsHelper.getByKey(AppContextHolder.getContext(), thresholdKeyC, 0f);
            ad_hours_24_c += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), thresholdKeyC, ad_hours_24_c);
            float ad_hours_48_a = PrefsHelper.getByKey(AppContextHolder.getContext(), thresholdKeyA, 0f);
            ad_hours_48_a += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), thresholdKeyA, ad_hours_48_a);
            // Check if 24h total counter need to be sent off
            if (!PrefsHelper.getByKey(AppContextHolder.getContext(), flagKey1, false)) {
                float total = PrefsHelper.getByKey(AppContextHolder.getContext(), thresholdKeyB, 0f);
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), flagKey1, true);
                sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), total);
            }
        } else if (hoursSinceStart() < 72) {
            // Increase counter for thresholds
            float ad_hours_48_a = PrefsHelper.getByKey(AppContextHolder.getContext(), thresholdKeyA, 0f);
            ad_hours_48_a += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), thresholdKeyA, ad_hours_48_a);
            // Check if 24h total counter need to be sent off
            if (!PrefsHelper.getByKey(AppContextHolder.getContext(), flagKey1, false)) {
                float total = PrefsHelper.getByKey(AppContextHolder.getContext(), thresholdKeyB, 0f);
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), flagKey1, true);
                sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), total);
            }
            // Check if 48h total counter need to be sent off
            if (!PrefsHelper.getByKey(AppContextHolder.getContext(), flagKey2, false)) {
                float total = PrefsHelper.getByKey(AppContextHolder.getContext(), thresholdKeyC, 0f);
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), flagKey2, true);
                sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), total);
            }
        } else {
            // Check if 24h total counter need to be sent off
            if (!PrefsHelper.getByKey(AppContextHolder.getContext(), flagKey1, false)) {
                float total = PrefsHelper.getByKey(AppContextHolder.getContext(), thresholdKeyB, 0f);
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), flagKey1, true);
                sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), total);
            }
            // Check if 48h total counter need to be sent off
            if (!PrefsHelper.getByKey(AppContextHolder.getContext(), flagKey2, false)) {
                float total = PrefsHelper.getByKey(AppContextHolder.getContext(), thresholdKeyC, 0f);
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), flagKey2, true);
                sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), total);
            }
            // Check if 72h total counter need to be sent off
            if (!PrefsHelper.getByKey(AppContextHolder.getContext(), flagKey3, false)) {
                float total = PrefsHelper.getByKey(AppContextHolder.getContext(), thresholdKeyA, 0f);
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), flagKey3, true);
                sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), total);
            }
        }
    }

    private void sendEvent(String eventName, float revenue) {
        Log.v(TAG, decoder.StringDecoder.xorToString(new byte[]{}, "") + eventName + decoder.StringDecoder.xorToString(new byte[]{}, "") + revenue);
        Bundle parameters = new Bundle();
        parameters.putString(decoder.StringDecoder.xorToString(new byte[]{}, ""), decoder.StringDecoder.xorToString(new byte[]{}, ""));
        parameters.putInt(decoder.StringDecoder.xorToString(new byte[]{}, ""), 1);
        parameters.putString(decoder.StringDecoder.xorToString(new byte[]{}, ""), decoder.StringDecoder.xorToString(new byte[]{}, ""));
        parameters.putString(decoder.StringDecoder.xorToString(new byte[]{}, ""), decoder.StringDecoder.xorToString(new byte[]{}, ""));
        if (decoder.StringDecoder.xorToString(new byte[]{}, "").equalsIgnoreCase(eventName)) {
            parameters.putInt(decoder.StringDecoder.xorToString(new byte[]{}, ""), 1);
        } else if (decoder.StringDecoder.xorToString(new byte[]{}, "").equalsIgnoreCase(eventName)) {
            parameters.putInt(decoder.StringDecoder.xorToString(new byte[]{}, ""), 1);
        }
        AdContextHolder.getAppEventsLogger().logEvent(eventName, revenue * 7.85f, parameters);
    }

    private int hoursSinceStart() {
        // Save first time
        long oldMillis = PrefsHelper.getByKey(AppContextHolder.getContext(), startTimeKey, 0L);
        long newMillis = System.currentTimeMillis();
        int oldHours = (int) (newMillis / (1000 * 60 * 60));
        int newHours = (int) (oldMillis / (1000 * 60 * 60));
        // set first event time
        if (oldMillis == 0) {
            Log.v(TAG, decoder.StringDecoder.xorToString(new byte[]{}, ""));
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), startTimeKey, newMillis);
            // The start time is now, not the epoch
            newHours = oldHours;
        }
        return oldHours - newHours;
    }
}
