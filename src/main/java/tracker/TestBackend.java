package tracker;

import android.util.Log;

import payload.Payload;

/** Tracker's backend without a report token: each event and signal only goes to the log. */
class TestBackend implements TrackerBackend {
    private static final String TAG = "TestBackend";

    @Override
    public void send(String type, Payload payload, boolean immediate) {
        Log.v(TAG, "send " + type + " " + payload.toJSONObject() + (immediate ? " now" : ""));
    }

    @Override
    public void onForeground() {
        Log.v(TAG, "foreground");
    }

    @Override
    public void refresh() {
        Log.v(TAG, "refresh");
    }

    @Override
    public void onLoginChanged() {
        Log.v(TAG, "login changed");
    }

    @Override
    public void setPaid(boolean paid) {
        Log.v(TAG, "paid " + paid);
    }

    @Override
    public void setEnabled(boolean enabled) {
        Log.v(TAG, "enabled " + enabled);
    }

    @Override
    public void onResume() {
        Log.v(TAG, "resume");
    }

    @Override
    public void onPause() {
        Log.v(TAG, "pause");
    }
}
