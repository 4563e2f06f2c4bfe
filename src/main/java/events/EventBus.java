package events;

/** event.EventBus for the events kinds; its onEvent posts to the registered listeners. */
public class EventBus extends event.EventBus implements EventListener {
    private static final EventBus INSTANCE = new EventBus();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener, AdEventListener type) {
        add(type, listener);
    }

    @Override
    public void onEvent(AdEventListener type, Object data) {
        for (Object listener : listenersOf(type)) {
            ((EventListener) listener).onEvent(type, data);
        }
    }
}
