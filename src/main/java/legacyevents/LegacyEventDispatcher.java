/*
 * Sends every event to the shared event dispatcher first, then turns app resume and pause into
 * foreground and background posts on the bus; other kinds reach only the dispatcher.
 */
package legacyevents;

import event.EventBus;
import events.AdEventListener;
import events.EventDispatcher;
import state.AppState;

/**
 * The legacy module set's app events: they go on the events bus as the new set's do, and the app coming to the
 * foreground or going to the background reaches the legacy billing manager as the app's state (APP_STATE).
 */
public class LegacyEventDispatcher {
    private static final LegacyEventDispatcher INSTANCE = new LegacyEventDispatcher();

    public static LegacyEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void onEvent(AdEventListener type, Object data) {
        EventDispatcher.getInstance().onEvent(type, data);
        // Compared by reference, which holds because these constants are the same objects as the
        // listener's. A foreground post makes the billing manager fetch its inventory again.
        if (type == EventType.APP_RESUMED) {
            EventBus.getInstance().post(event.EventType.APP_STATE, AppState.State.FOREGROUND);
        } else if (type == EventType.APP_PAUSED) {
            EventBus.getInstance().post(event.EventType.APP_STATE, AppState.State.BACKGROUND);
        }
    }
}
