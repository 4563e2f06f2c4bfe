/*
 * Logs each event at verbose level and ignores every lifecycle signal.
 */
package tracker;

import android.util.Log;

import payload.Payload;

/** Tracker's backend without a report token: each event only goes to the log. */
class TestBackend implements TrackerBackend {
    private static final String TAG = "TestBackend";

    @Override
    public void send(String type, Payload payload, boolean immediate) {
        // The payload is serialized for the log line, so a null payload throws
        // NullPointerException. Immediate events get " now" appended.
        Log.v(TAG, "send " + type + " " + payload.toJSONObject() + (immediate ? " now" : ""));
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onLoginChanged() {
    }

    @Override
    public void setPaid(boolean paid) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
