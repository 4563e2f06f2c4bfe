package events;

/** The app-state kinds of events.AdEventListener under the name events.BusEvents. */
public interface BusEvents {
    AdEventListener APP_RESUMED = AdEventListener.APP_RESUMED;
    AdEventListener APP_PAUSED = AdEventListener.APP_PAUSED;
    AdEventListener NETWORK_CHANGED = AdEventListener.NETWORK_CHANGED;
}
