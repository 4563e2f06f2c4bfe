/*
 * Takes ad revenue reports as JSON strings, sends each positive amount as an app event through the
 * Facebook SDK's event logger, and keeps running totals in persistent preferences. The single
 * instance comes from getInstance, and init sets the debug flag that turns on verbose logging and
 * Facebook SDK debug output. trackRevenue parses the input and passes the amount to trackAmount.
 * trackAmount adds it to a cumulative total and to 24, 48 and 72 hour window totals, all measured
 * from the first tracked event. After a window closes, its total is sent once as its own event,
 * guarded by a persisted sent flag.
 */
package tracking;

import prefs.PrefsHelper;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import com.appsflyer.AppContextHolder;
import com.appsflyer.ad.AdContextHolder;
import com.appsflyer.FeatureFlags;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.json.JSONObject;

public class RevenueTracker {
    private final String TAG = decoder.StringDecoder.xorToString(new byte[]{}, "");
    /**
     * Created lazily on the first getInstance call and then reused for the life of the process.
     */
    private static RevenueTracker instance;

    private boolean debug = false;

    /**
     * Preference keys for the start time, the three window totals and their sent flags, so windows
     * and reports survive app restarts.
     */
    private static String startTimeKey = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static String total72hKey = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static String total24hKey = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static String total48hKey = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static String sent24hKey = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static String sent48hKey = decoder.StringDecoder.xorToString(new byte[]{}, "");
    private static String sent72hKey = decoder.StringDecoder.xorToString(new byte[]{}, "");
    /**
     * Public, so code outside this class can read the cumulative total stored under this key.
     */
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
        // True only when the installed application is marked debuggable in its application info.
        debug = (0 != (AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        if (debug) {
            Log.d(TAG, decoder.StringDecoder.xorToString(new byte[]{}, ""));
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    public void trackRevenue(String data) {
        try {
            // When the flag is off the amount is dropped before parsing, so neither events nor
            // stored totals change.
            if (!FeatureFlags.isFacebookAdRevenueEnabled()) {
                return;
            }
            // Without a logger the whole amount is discarded, including the stored totals, not
            // just the event.
            if (AdContextHolder.getAppEventsLogger() == null) {
                Log.d(TAG, decoder.StringDecoder.xorToString(new byte[]{}, ""));
                return;
            }
            // Malformed JSON or a missing revenue field throws, and the catch below logs the
            // exception and ignores the report.
            final JSONObject jsonObject = new JSONObject(data);
            double revenue = jsonObject.getDouble(decoder.StringDecoder.xorToString(new byte[]{}, ""));
            Log.d(TAG, decoder.StringDecoder.xorToString(new byte[]{}, "") + revenue);
            // Zero or negative revenue is skipped entirely, so refunds or empty reports never
            // lower any stored total.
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
            float total24h = PrefsHelper.getByKey(AppContextHolder.getContext(), total24hKey, 0f);
            // During the first day each amount is added to all three windows, because the 48h and
            // 72h windows contain the first 24 hours. Each branch test calls hoursSinceStart again
            // and rereads the clock, and the first call ever records the start time.
            total24h += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), total24hKey, total24h);
            float total48h = PrefsHelper.getByKey(AppContextHolder.getContext(), total48hKey, 0f);
            total48h += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), total48hKey, total48h);
            float total72h = PrefsHelper.getByKey(AppContextHolder.getContext(), total72hKey, 0f);
            total72h += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), total72hKey, total72h);
        } else if (hoursSinceStart() < 48) {
            // Increase counter for thresholds
            float total48h = PrefsHelper.getByKey(AppContextHolder.getContext(), total48hKey, 0f);
            total48h += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), total48hKey, total48h);
            float total72h = PrefsHelper.getByKey(AppContextHolder.getContext(), total72hKey, 0f);
            total72h += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), total72hKey, total72h);
            // Check if 24h total counter need to be sent off
            if (!PrefsHelper.getByKey(AppContextHolder.getContext(), sent24hKey, false)) {
                // The first amount arriving in hours 24 to 47 sends the finished 24h total. For
                // example, 0.5 at hour 2 and 0.3 at hour 10 give 0.8, which is sent at hour 30.
                // The flag is written before sending, so if sending throws, the report is not
                // retried.
                float total = PrefsHelper.getByKey(AppContextHolder.getContext(), total24hKey, 0f);
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), sent24hKey, true);
                sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), total);
            }
        } else if (hoursSinceStart() < 72) {
            // Increase counter for thresholds
            float total72h = PrefsHelper.getByKey(AppContextHolder.getContext(), total72hKey, 0f);
            total72h += amount;
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), total72hKey, total72h);
            // Check if 24h total counter need to be sent off
            if (!PrefsHelper.getByKey(AppContextHolder.getContext(), sent24hKey, false)) {
                // The 24h report is sent here instead when no amount arrived during hours 24 to
                // 47.
                float total = PrefsHelper.getByKey(AppContextHolder.getContext(), total24hKey, 0f);
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), sent24hKey, true);
                sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), total);
            }
            // Check if 48h total counter need to be sent off
            if (!PrefsHelper.getByKey(AppContextHolder.getContext(), sent48hKey, false)) {
                // The 48h total sent here already includes the day-one amounts added in the first
                // branch.
                float total = PrefsHelper.getByKey(AppContextHolder.getContext(), total48hKey, 0f);
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), sent48hKey, true);
                sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), total);
            }
        } else {
            // Check if 24h total counter need to be sent off
            if (!PrefsHelper.getByKey(AppContextHolder.getContext(), sent24hKey, false)) {
                // From hour 72 on, no window total grows any more. Pending reports are sent, and
                // once all three flags are set, later calls change only the cumulative total.
                float total = PrefsHelper.getByKey(AppContextHolder.getContext(), total24hKey, 0f);
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), sent24hKey, true);
                sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), total);
            }
            // Check if 48h total counter need to be sent off
            if (!PrefsHelper.getByKey(AppContextHolder.getContext(), sent48hKey, false)) {
                float total = PrefsHelper.getByKey(AppContextHolder.getContext(), total48hKey, 0f);
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), sent48hKey, true);
                sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), total);
            }
            // Check if 72h total counter need to be sent off
            if (!PrefsHelper.getByKey(AppContextHolder.getContext(), sent72hKey, false)) {
                float total = PrefsHelper.getByKey(AppContextHolder.getContext(), total72hKey, 0f);
                PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), sent72hKey, true);
                sendEvent(decoder.StringDecoder.xorToString(new byte[]{}, ""), total);
            }
        }
    }

    /**
     * Builds a bundle of fixed parameters for every event and adds one extra integer parameter
     * when the event name matches either of two names, compared case-insensitively.
     */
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
        // The logged value is the amount scaled by 7.85, so a 0.8 total is reported as 6.28. This
        // call assumes the logger is non-null, which only the trackRevenue check ensures.
        AdContextHolder.getAppEventsLogger().logEvent(eventName, revenue * 7.85f, parameters);
    }

    /**
     * Both times are cut down to whole hours since the epoch before subtracting, so the result
     * counts hour boundaries crossed. A start at 10:59 and a call at 11:01 give 1.
     */
    private int hoursSinceStart() {
        // Save first time
        long startMillis = PrefsHelper.getByKey(AppContextHolder.getContext(), startTimeKey, 0L);
        long nowMillis = System.currentTimeMillis();
        int nowHours = (int) (nowMillis / DateUtils.HOUR_IN_MILLIS);
        int startHours = (int) (startMillis / DateUtils.HOUR_IN_MILLIS);
        // set first event time
        if (startMillis == 0) {
            Log.v(TAG, decoder.StringDecoder.xorToString(new byte[]{}, ""));
            // A stored value of 0 means unset, so the first call stores the current time and all
            // later calls measure from it.
            PrefsHelper.putAndCommitKey(AppContextHolder.getContext(), startTimeKey, nowMillis);
            // The start time is now, not the epoch
            startHours = nowHours;
        }
        // Returns 0 on the first call. If the device clock is set back before the start, the
        // result is negative and falls into the first-day branch.
        return nowHours - startHours;
    }
}
