package PrivoRio;

import android.app.Activity;

/**
 * Interface for session and event tracking.
 * Methods are:
 *  onAppForeground.
 *  onAppBackground.
 *  onSessionPause, onSessionEnd, onActivityTransition.
 *  onActivityPaused.
 *  onActivityResumed.
 */
public interface SessionTracker extends tracking.AdEventListener {
    void onAppForeground();
    void onAppBackground();
    /**
     * Overloads share a session id and its begin time and differ only in how many long values follow.
     */
    void onSessionPause(String sessionId, long sessionBegin, long durationMs);
    void onSessionEnd(String sessionId, long sessionBegin, long lastActivityTime, long intervalMs);
    /**
     * The activity class sits between the session begin and the resume time, so argument order matters.
     */
    void onActivityTransition(String sessionId, long sessionBegin, String activityClass, long resumedAt, long durationMs);
    void onActivityPaused( Activity activity );
    void onActivityResumed(Activity activity);

    // what ActivitySessionTracker reports, under the names above
    default void onSessionStart() { onAppForeground(); }
    default void onIdle() { onAppBackground(); }
    default void onSessionEnd(String sessionId, long sessionBegin, long durationMs) { onSessionPause(sessionId, sessionBegin, durationMs); }
    default void onSessionPing(String sessionId, long sessionBegin, long lastActivityTime, long intervalMs) { onSessionEnd(sessionId, sessionBegin, lastActivityTime, intervalMs); }
    default void onActivityTracked(String sessionId, long sessionBegin, String activityClass, long resumedAt, long durationMs) { onActivityTransition(sessionId, sessionBegin, activityClass, resumedAt, durationMs); }
}
