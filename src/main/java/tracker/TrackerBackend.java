/*
 * The package-private contract Tracker talks to. Both backends implement every method, even where
 * a method does nothing.
 */
package tracker;

import payload.Payload;

/** Where Tracker hands its events and lifecycle signals: the tracking server (OnlineBackend) or the log (TestBackend). */
interface TrackerBackend {
    /**
     * immediate marks an event to be sent without waiting for the batch.
     */
    void send(String type, Payload payload, boolean immediate);

    void onForeground();

    void refresh();

    void onLoginChanged();

    void setPaid(boolean paid);

    void setEnabled(boolean enabled);

    void onResume();

    void onPause();
}
