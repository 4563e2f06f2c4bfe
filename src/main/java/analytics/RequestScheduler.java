/*
 * Callers enqueue events and drive flushing, pausing and enabling through this contract. create()
 * builds a new RequestManager on every call rather than handing back a shared one.
 */
package analytics;

import callback.Callback;

/** The batch uploader as its users see it; create() makes the one RequestManager is. */
public interface RequestScheduler {
    void enqueue(String eventName, Callback data, boolean flush);

    void resetRetryCount();

    void onPause();

    void onResume();

    void onFlushRequested();

    void setEnabled(boolean enabled);

    void scheduleFlush();

    static RequestScheduler create() {
        return new RequestManager();
    }
}
