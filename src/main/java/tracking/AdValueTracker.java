/*
 * Receives per-impression ad revenue as JSON, forwards its raw fields to Firebase Analytics, and
 * keeps running sums in shared preferences that trigger further analytics events. onData is the
 * entry point: it logs the raw record, then, when a feature flag is on and levels have been set,
 * reads a positive value and hands it to trackValue. trackValue clears every stored sum once a day
 * has passed, then updates a daily sum checked against five thresholds, a pending total and one
 * weighted sum per weight key. init must run first, because analytics stays null until then and
 * each logging method returns early on null.
 */
package tracking;

import codec.StringCodec;
import prefs.PrefsHelper;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.appsflyer.AppContextHolder;
import com.appsflyer.FeatureFlags;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Process-wide single instance; all running totals live in preferences, so they outlast the
 * process while the levels, weights and analytics handle must be set up again each launch.
 */
public class AdValueTracker {
    private final String TAG = StringCodec.xorToString(new byte[]{}, "");
    private static AdValueTracker instance;
    /**
     * Weight key to multiplier; empty until init stores the weights 0.9 down to 0.5.
     */
    private final Map<String, Double> weights = new HashMap<>();
    private FirebaseAnalytics analytics = null;
    /**
     * Last accepted level JSON, kept only as a gate: onData tracks nothing while it is empty.
     */
    private String levelsJson = "";
    private boolean debug = false;
    /**
     * Thresholds in index order level one to five; they stay zero until parsed, and since sums
     * start at zero, the check prev < 0 never passes, so no level event fires.
     */
    private double[] levels = new double[5];
    private static String dayKey = "";
    private static String sumKey = "";
    private static String pendingKey = "";
    /**
     * Prepended to each weight key to build that weight's preference key.
     */
    private static String eventPrefix = "";

    static {
        dayKey = StringCodec.xorToString(new byte[]{}, "");
        sumKey = StringCodec.xorToString(new byte[]{}, "");
        pendingKey = StringCodec.xorToString(new byte[]{}, "");
        eventPrefix = StringCodec.xorToString(new byte[]{}, "");
    }

    private AdValueTracker() {
    }

    /**
     * Created lazily on first call.
     */
    public static AdValueTracker getInstance() {
        if (instance == null) {
            instance = new AdValueTracker();
        }
        return instance;
    }

    public void init() {
        analytics = FirebaseAnalytics.getInstance(AppContextHolder.getContext());
        // The debug flag only turns on the verbose Log.v traces below.
        debug = (AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        weights.put(StringCodec.xorToString(new byte[]{}, ""), 0.9);
        weights.put(StringCodec.xorToString(new byte[]{}, ""), 0.8);
        weights.put(StringCodec.xorToString(new byte[]{}, ""), 0.7);
        weights.put(StringCodec.xorToString(new byte[]{}, ""), 0.6);
        weights.put(StringCodec.xorToString(new byte[]{}, ""), 0.5);
    }

    /**
     * The feature flag is checked first, so nothing is stored while it is off.
     */
    public void setLevels(String json) {
        if (!isEnabled()) {
            return;
        }
        if (debug) {
            Log.v(TAG, StringCodec.xorToString(new byte[]{}, "") + json);
        }
        // The raw JSON is stored before parsing, so a malformed string still opens the gate in
        // onData while levels keep their previous values.
        if (!TextUtils.isEmpty(json) && !TextUtils.equals(json, StringCodec.xorToString(new byte[]{}, ""))) {
            levelsJson = json;
            parseLevels(json);
        }
    }

    public void onData(String jsonData) {
        // Runs before the flag check, so the raw record is logged even when tracking is off.
        logRaw(jsonData);
        if (!isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(levelsJson)) {
            return;
        }
        try {
            // A missing or non-numeric field makes getDouble throw; the catch below then skips
            // tracking for this record.
            double value = new JSONObject(jsonData).getDouble(StringCodec.xorToString(new byte[]{}, ""));
            if (value > 0) {
                trackValue(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing string fields become empty strings and a missing number becomes NaN, since optString
     * and optDouble don't throw.
     */
    private void logRaw(String jsonData) {
        try {
            if (analytics == null) {
                return;
            }
            JSONObject json = new JSONObject(jsonData);
            Bundle bundle = new Bundle();
            bundle.putString(StringCodec.xorToString(new byte[]{}, ""), json.optString(StringCodec.xorToString(new byte[]{}, "")));
            bundle.putString(StringCodec.xorToString(new byte[]{}, ""), json.optString(StringCodec.xorToString(new byte[]{}, "")));
            bundle.putString(StringCodec.xorToString(new byte[]{}, ""), json.optString(StringCodec.xorToString(new byte[]{}, "")));
            bundle.putString(StringCodec.xorToString(new byte[]{}, ""), json.optString(StringCodec.xorToString(new byte[]{}, "")));
            bundle.putDouble(StringCodec.xorToString(new byte[]{}, ""), json.optDouble(StringCodec.xorToString(new byte[]{}, "")));
            bundle.putString(StringCodec.xorToString(new byte[]{}, ""), json.optString(StringCodec.xorToString(new byte[]{}, "")));
            analytics.logEvent(StringCodec.xorToString(new byte[]{}, ""), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isEnabled() {
        return FeatureFlags.isFirebaseAdValueEnabled();
    }

    private void parseLevels(String jsonStr) {
        if (!isEnabled()) {
            return;
        }
        try {
            // All five values are read before any is stored, so one missing key throws before
            // levels change and the old thresholds stay intact.
            JSONObject json = new JSONObject(jsonStr);
            double lvl5 = json.getDouble(StringCodec.xorToString(new byte[]{}, ""));
            double lvl4 = json.getDouble(StringCodec.xorToString(new byte[]{}, ""));
            double lvl3 = json.getDouble(StringCodec.xorToString(new byte[]{}, ""));
            double lvl2 = json.getDouble(StringCodec.xorToString(new byte[]{}, ""));
            double lvl1 = json.getDouble(StringCodec.xorToString(new byte[]{}, ""));
            levels[0] = lvl1;
            levels[1] = lvl2;
            levels[2] = lvl3;
            levels[3] = lvl4;
            levels[4] = lvl5;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns true once 24 hours or more have passed since the stored day start, moving the start forward by whole days.
    private static boolean shouldResetDaily() {
        // A missing key reads as 0, which makes diffHours huge and takes the first-run branch.
        // Example: saved at some time T and now is T plus 50 hours, so diffHours is 50, days is 2
        // and the new start is T plus 48 hours, keeping the original time of day.
        long saved = PrefsHelper.getByKey(AppContextHolder.getContext(), dayKey, 0L);
        long now = System.currentTimeMillis();
        long diffHours = (now - saved) / DateUtils.HOUR_IN_MILLIS;
        if (diffHours >= 24) {
            long days = diffHours / 24;
            long newStart = saved + days * DateUtils.DAY_IN_MILLIS;
            // On first run the start is set to the current time, not to a whole number of days
            // after zero.
            if (saved == 0) {
                newStart = now;
            }
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), dayKey, newStart);
            return true;
        }
        return false;
    }

    private void trackValue(double value) {
        if (!isEnabled()) {
            return;
        }
        if (debug) {
            Log.v(TAG, StringCodec.xorToString(new byte[]{}, "") + value);
        }
        // The reset happens before accumulating, so the value that crosses the day boundary counts
        // toward the new day.
        if (shouldResetDaily()) {
            Log.v(TAG, StringCodec.xorToString(new byte[]{}, ""));
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), sumKey, 0f);
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), pendingKey, 0f);
            for (String key : weights.keySet()) {
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), prefixed(key), 0f);
            }
        }
        accumulateDaily(value);
        accumulatePending(value);
        logWeighted(value);
    }

    /**
     * Old and new sums go to logLevels, so each threshold fires once per day, on the value that
     * crosses it. Example: levels 1 and 2, old sum 0.8, value 1.5, new sum 2.3, so both events
     * fire.
     */
    private void accumulateDaily(double value) {
        float oldSum = PrefsHelper.getByKey(AppContextHolder.getContext(), sumKey, 0f);
        float newSum = (float) (oldSum + value);
        PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), sumKey, newSum);
        logLevels(oldSum, newSum);
    }

    /**
     * Small values are carried over until they add up. Example: 0.004 plus 0.003 gives 0.007,
     * which is stored; a later 0.005 gives 0.012, which is logged and the pending amount goes back
     * to zero.
     */
    private void accumulatePending(double value) {
        float prev = PrefsHelper.getByKey(AppContextHolder.getContext(), pendingKey, 0f);
        float newVal = (float) (prev + value);
        if (debug) {
            Log.v(TAG, StringCodec.xorToString(new byte[]{}, "") + newVal);
        }
        if (newVal >= 0.01f) {
            logTotal(newVal);
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), pendingKey, 0f);
        } else {
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), pendingKey, newVal);
        }
    }

    private void logWeighted(double value) {
        if (analytics == null) {
            return;
        }
        // Each weight keeps its own sum, so weights fire at different times. Example: weight 0.6
        // and value 0.01 store 0.006; a second 0.01 gives 0.012, which fires and resets.
        for (Map.Entry<String, Double> entry : weights.entrySet()) {
            // The try sits inside the loop, so a failure on one weight doesn't stop the others.
            try {
                String key = entry.getKey();
                double weight = entry.getValue();
                String fullKey = prefixed(key);
                float prev = PrefsHelper.getByKey(AppContextHolder.getContext(), fullKey, 0f);
                float newVal = (float) (prev + value * weight);
                if (debug) {
                    Log.v(TAG, StringCodec.xorToString(new byte[]{}, "") + newVal);
                }
                if (newVal >= 0.01f) {
                    Bundle params = new Bundle();
                    params.putDouble(StringCodec.xorToString(new byte[]{}, ""), newVal);
                    params.putString(StringCodec.xorToString(new byte[]{}, ""), StringCodec.xorToString(new byte[]{}, ""));
                    String name = StringCodec.xorToString(new byte[]{}, "") + key;
                    analytics.logEvent(buildEventName(name), params);
                    if (debug) {
                        Log.v(TAG, StringCodec.xorToString(new byte[]{}, "") + key);
                    }
                    PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), fullKey, 0f);
                } else {
                    PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), fullKey, newVal);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Preference key holding one weight's running sum; trackValue also uses it to clear that sum
     * each day.
     */
    private String prefixed(String key) {
        return eventPrefix + key;
    }

    // Logs one event for each level threshold crossed between the previous and the new sum.
    private void logLevels(double prev, double newSum) {
        if (analytics == null) {
            return;
        }
        // Each threshold is tested on its own, so one large value can fire several level events in
        // one call.
        for (int i = 0; i < levels.length; i++) {
            if (prev < levels[i] && newSum >= levels[i]) {
                Bundle params = new Bundle();
                params.putDouble(StringCodec.xorToString(new byte[]{}, ""), levels[i]);
                params.putString(StringCodec.xorToString(new byte[]{}, ""), StringCodec.xorToString(new byte[]{}, ""));
                String name;
                switch (i) {
                    case 0:
                        name = StringCodec.xorToString(new byte[]{}, "");
                        break;
                    case 1:
                        name = StringCodec.xorToString(new byte[]{}, "");
                        break;
                    case 2:
                        name = StringCodec.xorToString(new byte[]{}, "");
                        break;
                    case 3:
                        name = StringCodec.xorToString(new byte[]{}, "");
                        break;
                    // Index 4, the last level, falls through to default.
                    default:
                        name = StringCodec.xorToString(new byte[]{}, "");
                        break;
                }
                analytics.logEvent(buildEventName(name), params);
                if (debug) {
                    Log.v(TAG, StringCodec.xorToString(new byte[]{}, "") + name);
                }
            }
        }
    }

    /**
     * Logs the pending amount that accumulatePending has just flushed.
     */
    private void logTotal(double value) {
        if (analytics == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putDouble(StringCodec.xorToString(new byte[]{}, ""), value);
        params.putString(StringCodec.xorToString(new byte[]{}, ""), StringCodec.xorToString(new byte[]{}, ""));
        analytics.logEvent(buildEventName(StringCodec.xorToString(new byte[]{}, "")), params);
        if (debug) {
            Log.v(TAG, StringCodec.xorToString(new byte[]{}, ""));
        }
    }

    private String buildEventName(String base) {
        // The prefix is read from the flags on every call, so a changed prefix applies from the
        // next event on.
        String prefix = FeatureFlags.getAdValueEventPrefix();
        return prefix + StringCodec.xorToString(new byte[]{}, "") + base;
    }
}
