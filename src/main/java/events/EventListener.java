package events;

public interface EventListener {
    void onEvent(AdEventListener type, Object data);
}
