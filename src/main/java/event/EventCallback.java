package event;

/** Receives one named event. */
public interface EventCallback {
    void onEvent(String event);
}
