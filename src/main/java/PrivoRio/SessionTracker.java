package PrivoRio;

import android.app.Activity;

/**
 * Interface for session and event tracking.
 * Methods are:
 *  startSession.
 *  endSession.
 *  trackEvent.
 *  onActivityPaused.
 *  onActivityResumed.
 */
public interface SessionTracker{
    void startSession();
    void endSession();
    /**
     * Overloads share an event name and differ only in how many long values follow.
     */
    void trackEvent(String eventName, long firstValue, long secondValue);
    void trackEvent(String eventName, long firstValue, long secondValue, long thirdValue);
    /**
     * The String label sits between the first and second long value, so argument order matters.
     */
    void trackEvent(String eventName, long firstValue, String label, long secondValue, long thirdValue);
    void onActivityPaused( Activity activity );
    void onActivityResumed(Activity activity);


}
