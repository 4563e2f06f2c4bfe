package handlers;

import RenlaTra.LegacyEventHandler;

/** RenlaTra.LegacyEventHandler, the legacy set's server-event handler, under the name the bootstrap starts it by. */
public class EventHandler {

    public static LegacyEventHandler getInstance() {
        return LegacyEventHandler.getInstance();
    }
}
