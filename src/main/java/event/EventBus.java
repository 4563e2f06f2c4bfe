package event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app-wide event bus: listeners register for a type; post hands each event to them, in order, on the caller's thread. */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final Map<Object, List<Object>> listeners = new HashMap<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener, EventType type) {
        add(type, listener);
    }

    public synchronized void unregister(Object listener, Object type) {
        List<Object> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void post(EventType type, Object data) {
        for (Object listener : listenersOf(type)) {
            ((EventListener) listener).onEvent(type, data);
        }
    }

    protected synchronized void add(Object type, Object listener) {
        List<Object> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    protected synchronized List<Object> listenersOf(Object type) {
        List<Object> list = listeners.get(type);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
