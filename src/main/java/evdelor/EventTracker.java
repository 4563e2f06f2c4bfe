/*
 * Counts app sessions per rolling day and in total in shared preferences, and reports the counts
 * reached to analytics services. trackSession drives the flow. prepare records the first-launch
 * time, fills the milestone set and binds Firebase Analytics. advanceDayIfNeeded may reset the
 * daily counter, then both counters are incremented and logMilestone and sendPendingEvents log
 * events. Counts live in preferences under the static keys, so they survive restarts, while the
 * singleton holds only the analytics handle and the milestone set.
 */
package evdelor;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import com.appsflyer.ad.AdContextHolder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Set;

import prefs_fruits.PrefsHelper;

public class EventTracker {
    private final String TAG = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
    /**
     * Created eagerly when the class loads. The private constructor keeps this the only instance.
     */
    private static final EventTracker INSTANCE = new EventTracker();
    private static String dayStartKey = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
    private static String firstLaunchKey = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
    private static String sessionCountKey = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static String totalCountKey = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
    private static String milestoneCountKey = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
    /**
     * Stays null until init runs. logMilestone and sendPendingEvents return early while it is
     * null, so flush called before trackSession or init logs nothing.
     */
    private FirebaseAnalytics analytics = null;
    /**
     * Filled lazily by prepare with the per-day session counts that logMilestone reports.
     */
    private Set<Integer> milestones = null;
    private static String sentFlagKey = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    // the tracker's pair events, under the names other files call on this class
    public static void trackPairFlagged(String name, String value, boolean immediate) {
        tracker.Tracker.trackPairFlagged(name, value, immediate);
    }

    public static void trackEvent(String name, String value) {
        tracker.Tracker.trackPair(name, value);
    }

    /**
     * Running it again does nothing once the handle is set. AdContextHolder must already hold a
     * context here.
     */
    public void init() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(AdContextHolder.getContext());
        }
    }

    /**
     * Passes first as false, so no session is added to the first-day tally. On the second day this
     * can still send the one-time report if it has not gone out yet.
     */
    public void flush() {
        sendPendingEvents(false);
    }

    private void prepare() {
        // A stored 0 means no launch was recorded, so the timestamp is written only once and
        // daysSinceFirstLaunch measures from the first tracked session.
        if (PrefsHelper.getByKey(AdContextHolder.getContext(), firstLaunchKey, 0l) == 0l) {
            PrefsHelper.putAndCommitKey(AdContextHolder.getContext(), firstLaunchKey, System.currentTimeMillis());
        }
        if (milestones == null) {
            milestones = new HashSet<>();
            milestones.add(3);
            milestones.add(5);
            milestones.add(8);
            milestones.add(12);
        }
        init();
    }

    /**
     * The order matters: the daily counter is reset before it is incremented, and both counters
     * are stored before the events that read them. The outer catch keeps any failure from reaching
     * the caller.
     */
    public void trackSession() {
        int sessionCount, totalCount;
        try {
            Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
            prepare();
            // Resetting before the increment makes the first session of a new day count as 1.
            if (advanceDayIfNeeded()) {
                PrefsHelper.putAndCommitKey(AdContextHolder.getContext(), sessionCountKey, 0);
            }
            sessionCount = PrefsHelper.getByKey(AdContextHolder.getContext(), sessionCountKey, 0) + 1;
            PrefsHelper.putAndCommitKey(AdContextHolder.getContext(), sessionCountKey, sessionCount);
            totalCount = PrefsHelper.getByKey(AdContextHolder.getContext(), totalCountKey, 0) + 1;
            PrefsHelper.putAndCommitKey(AdContextHolder.getContext(), totalCountKey, totalCount);
            // Fires on every session of the day from the fifth onward, not only on the fifth. From
            // the eighth onward, both this call and the next one fire.
            if (sessionCount >= 5) {
                com.appsflyer.AdjustFacade.track(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
            }
            if (sessionCount >= 8) {
                com.appsflyer.AdjustFacade.track(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
            }
            try {
                // This block has its own catch, so a failure building or logging these params
                // still lets milestone logging and the pending report below run.
                if (totalCount >= 8 && AdContextHolder.getAppEventsLogger() != null) {
                    float adRevenue = PrefsHelper.getByKey(AdContextHolder.getContext(), strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), 0f);
                    Bundle params = new Bundle();
                    params.putString(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
                    // Scales the stored value by 7.85. For example, a stored 2.0 is sent as 15.7.
                    params.putFloat(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), adRevenue * 7.85f);
                    params.putString(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), device_fruits.DeviceIds.getIDFA());
                    params.putString(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), device_fruits.DeviceIds.getUid());
                    params.putLong(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), System.currentTimeMillis());
                    AdContextHolder.getAppEventsLogger().logEvent(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            logMilestone(sessionCount);
            sendPendingEvents(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs only during the first 24 hours after first launch, and only when today's count equals
     * 3, 5, 8 or 12. Since the count rises by one per session, each value matches once per daily
     * count.
     */
    private void logMilestone(int sessionCount) {
        if (analytics == null || milestones == null)
            return;
        if (!milestones.contains(sessionCount))
            return;
        long day = daysSinceFirstLaunch();
        if (day != 0)
            return;
        if (sessionCount == 3) {
            analytics.logEvent(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), null);
        } else if (sessionCount == 5) {
            analytics.logEvent(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), null);
        } else if (sessionCount == 8) {
            analytics.logEvent(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), null);
        } else if (sessionCount == 12) {
            analytics.logEvent(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), null);
        }
    }

    // Counts sessions on the first day; on the second day reports the reached thresholds once.
    private void sendPendingEvents(boolean first) {
        // Only days 0 and 1 matter. For example, six sessions on day 0 raise the tally to 6, and
        // the first call on day 1 logs the events for thresholds 3 and 5.
        long day = daysSinceFirstLaunch();
        if (day > 1)
            return;
        if (analytics == null)
            return;
        int milestoneReached = PrefsHelper.getByKey(AdContextHolder.getContext(), milestoneCountKey, 0);
        if (day == 0 && first) {
            PrefsHelper.putAndCommitKey(AdContextHolder.getContext(), milestoneCountKey, milestoneReached + 1);
            return;
        }
        // With fewer than 3 sessions on day 0, nothing is sent and the flag stays unset, so every
        // later call that day returns here as well.
        if (milestoneReached < 3)
            return;
        if (day != 1)
            return;
        boolean flagSent = PrefsHelper.getByKey(AdContextHolder.getContext(), sentFlagKey, false);
        if (flagSent)
            return;
        // Each index selects the matching case in the switch below. Every threshold at or below
        // the tally is logged, not just the highest one.
        int[] thresholds = {3, 5, 8, 12, 15, 20, 25};
        for (int i = 0; i < thresholds.length; i++) {
            int threshold = thresholds[i];
            if (milestoneReached >= threshold) {
                String event = "";
                switch (i) {
                    case 0:
                        event = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
                        break;
                    case 1:
                        event = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
                        break;
                    case 2:
                        event = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
                        break;
                    case 3:
                        event = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
                        break;
                    case 4:
                        event = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
                        break;
                    case 5:
                        event = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
                        break;
                    case 6:
                        event = strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
                        break;
                }
                analytics.logEvent(event, null);
            }
        }

        // The flag is written only after the loop, so the report is sent at most once.
        PrefsHelper.putAndCommitKey(AdContextHolder.getContext(), sentFlagKey, true);
    }

    // Moves the stored day start forward by whole days once 24 hours have passed; true when a new day began.
    private boolean advanceDayIfNeeded() {
        long dayStart = PrefsHelper.getByKey(AdContextHolder.getContext(), dayStartKey, 0l);
        long currentTime = System.currentTimeMillis();
        // Both times are truncated to whole hours before subtracting. For example, a start at hour
        // 100 and now at hour 150 gives 50, so the start moves ahead two days to hour 148 and
        // keeps its time of day.
        int hoursPassed = (int) (currentTime / DateUtils.HOUR_IN_MILLIS) - (int) (dayStart / DateUtils.HOUR_IN_MILLIS);
        if (hoursPassed >= 24) {
            long newStart = dayStart + (hoursPassed / 24) * 24 * 60 * 60 * 1000l;
            // On the first call no start is stored, so it is seeded with the current time. The
            // method still returns true, which resets a counter that is still 0.
            if (dayStart == 0)
                newStart = currentTime;
            PrefsHelper.putAndCommitKey(AdContextHolder.getContext(), dayStartKey, newStart);
            return true;
        }
        return false;
    }

    /**
     * Counts whole days, rounded down, so 30 hours after first launch gives 1. It returns 0 when
     * no first launch is stored.
     */
    private long daysSinceFirstLaunch() {
        long firstLaunch = PrefsHelper.getByKey(AdContextHolder.getContext(), firstLaunchKey, 0l);
        if (firstLaunch == 0)
            return 0;
        long now = System.currentTimeMillis();
        return (now - firstLaunch) / DateUtils.DAY_IN_MILLIS;
    }
}
