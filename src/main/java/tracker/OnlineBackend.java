/*
 * Forwards every tracker event and lifecycle signal to one RequestScheduler, which queues and
 * uploads the events.
 */
package tracker;

import analytics.RequestScheduler;
import payload.Payload;

/** Sends Tracker's events to the tracking server through the batch uploader (analytics.RequestManager). */
class OnlineBackend implements TrackerBackend {
    /**
     * One scheduler per backend instance; it exists from construction on.
     */
    private final RequestScheduler scheduler = RequestScheduler.create();

    OnlineBackend() {
        // a disable set before the tracker started
        scheduler.setEnabled(TrackerConfig.isEnabled());
    }

    @Override
    public void send(String type, Payload payload, boolean immediate) {
        // An immediate event is enqueued with its flag; the scheduler decides how to treat it.
        scheduler.enqueue(type, payload, immediate);
    }

    @Override
    public void onForeground() {
        // Coming to the foreground schedules a flush rather than running one now.
        scheduler.scheduleFlush();
    }

    @Override
    public void refresh() {
        // refresh asks for a flush right away.
        scheduler.onFlushRequested();
    }

    @Override
    public void onLoginChanged() {
        // A login change resets the upload retry count.
        scheduler.resetRetryCount();
    }

    @Override
    public void setPaid(boolean paid) {
        // the uploader sends no paid flag
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag goes straight to the scheduler; TrackerConfig is only read in the constructor.
        scheduler.setEnabled(enabled);
    }

    @Override
    public void onResume() {
        // onResume and onPause are passed through unchanged.
        scheduler.onResume();
    }

    @Override
    public void onPause() {
        scheduler.onPause();
    }
}
