/*
 * The callbacks that session tracking invokes. Times are in milliseconds, and each session is
 * identified by a sessionId and its start time.
 */
package tracking;

import android.app.Activity;

/** What ActivitySessionTracker reports: session start and end, pings, idle, and each activity's time. */
public interface AdEventListener {
    void onSessionStart();

    void onIdle();

    /**
     * durationMs is the length of the whole session that is ending.
     */
    void onSessionEnd(String sessionId, long sessionBegin, long durationMs);

    /**
     * lastActivityTime and intervalMs describe the session between two pings.
     */
    void onSessionPing(String sessionId, long sessionBegin, long lastActivityTime, long intervalMs);

    /**
     * Gives one activity's class name, the time it resumed and how long it stayed.
     */
    void onActivityTracked(String sessionId, long sessionBegin, String activityClass, long resumedAt, long durationMs);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
