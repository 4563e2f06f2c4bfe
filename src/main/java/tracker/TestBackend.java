package tracker;

import com.appsflyer.bqZKgs6_fruits_2;

import payload.Payload;

/** Tracker's backend without a report token: each event and signal only goes to the log. */
class TestBackend implements TrackerBackend {
    private static final String TAG = "TestBackend";

    @Override
    public void send(String type, Payload payload, boolean immediate) {
        bqZKgs6_fruits_2.v(TAG, "send " + type + " " + payload.toJSONObject() + (immediate ? " now" : ""));
    }

    @Override
    public void onForeground() {
        bqZKgs6_fruits_2.v(TAG, "foreground");
    }

    @Override
    public void refresh() {
        bqZKgs6_fruits_2.v(TAG, "refresh");
    }

    @Override
    public void onLoginChanged() {
        bqZKgs6_fruits_2.v(TAG, "login changed");
    }

    @Override
    public void setPaid(boolean paid) {
        bqZKgs6_fruits_2.v(TAG, "paid " + paid);
    }

    @Override
    public void setEnabled(boolean enabled) {
        bqZKgs6_fruits_2.v(TAG, "enabled " + enabled);
    }

    @Override
    public void onResume() {
        bqZKgs6_fruits_2.v(TAG, "resume");
    }

    @Override
    public void onPause() {
        bqZKgs6_fruits_2.v(TAG, "pause");
    }
}
