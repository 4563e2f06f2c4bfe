/*
 * Aliases three listener kinds as interface constants, so the dispatcher's reference checks match
 * the very objects the events package defines.
 */
package legacyevents;

import events.AdEventListener;

/** The app-state kinds of events.AdEventListener under the legacy module set's name. */
public interface EventType {
    AdEventListener APP_RESUMED = AdEventListener.APP_RESUMED;
    AdEventListener APP_PAUSED = AdEventListener.APP_PAUSED;
    AdEventListener NETWORK_CHANGED = AdEventListener.NETWORK_CHANGED;
}
