package events;

/** The kinds of event on the events bus: server responses and the app's state changes. */
public enum AdEventListener {
    RESPONSE, APP_RESUMED, APP_PAUSED, NETWORK_CHANGED
}
