/*
 * Exercises two separate buses. With event.EventBus, a listener registered per type receives only
 * posts of those types, and only until it unregisters. With events.EventBus, fed through
 * EventDispatcher, a listener receives only the data of the type it registered for.
 */
package event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import events.AdEventListener;
import events.BusEvents;
import events.EventDispatcher;

public class EventBusTest {

    @Test
    public void postReachesTheListenersOfItsTypeOnly() {
        final List<Object> got = new ArrayList<>();
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(EventType type, Object data) {
                got.add(type + ":" + data);
            }
        };
        // One listener is registered under two types, and REFRESH has none, so the REFRESH post
        // must add nothing to the list.
        EventBus.getInstance().register(listener, EventType.MESSAGE);
        EventBus.getInstance().register(listener, EventType.ACTION);
        EventBus.getInstance().post(EventType.MESSAGE, "m");
        EventBus.getInstance().post(EventType.REFRESH, "r");
        EventBus.getInstance().post(EventType.ACTION, "a");
        // After MESSAGE is unregistered, the later MESSAGE post must not arrive, which the
        // two-item expected list checks.
        EventBus.getInstance().unregister(listener, EventType.MESSAGE);
        EventBus.getInstance().post(EventType.MESSAGE, "again");
        assertEquals(List.of("MESSAGE:m", "ACTION:a"), got);
        // Removes the last registration so the shared instance keeps no listener from this test.
        EventBus.getInstance().unregister(listener, EventType.ACTION);
    }

    @Test
    public void theEventsBusCarriesAppStateToItsListeners() {
        final List<Object> got = new ArrayList<>();
        events.EventBus.getInstance().register(new events.EventListener() {
            @Override
            public void onEvent(AdEventListener type, Object data) {
                got.add(data);
            }
        }, AdEventListener.NETWORK_CHANGED);
        // The collecting listener hears only NETWORK_CHANGED, so the APP_PAUSED and RESPONSE
        // dispatches must leave the list at the single FALSE.
        events.EventBus.getInstance().register(RenlaTra.LegacyEventHandler.getInstance(), AdEventListener.RESPONSE);
        EventDispatcher.getInstance().onEvent(BusEvents.NETWORK_CHANGED, Boolean.FALSE);
        EventDispatcher.getInstance().onEvent(BusEvents.APP_PAUSED, null);
        EventDispatcher.getInstance().onEvent(AdEventListener.RESPONSE, new messages.EventMessage());
        assertEquals(List.of(Boolean.FALSE), got);
    }
}
