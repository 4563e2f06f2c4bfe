package events;

/** events.EventBus under the name events.EventDispatcher. */
public class EventDispatcher extends EventBus {
}
