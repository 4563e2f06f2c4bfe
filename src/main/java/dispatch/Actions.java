package dispatch;

/** The actions posted on the event bus as EventType.ACTION. */
public class Actions {

    public enum Action {
        CONFIG_UPDATED
    }
}
