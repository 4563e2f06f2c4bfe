package handlers;

/** A module of the bootstrap's legacy module set; nothing says what it starts, so its init starts nothing. */
public class StateHandler {
    private static final StateHandler INSTANCE = new StateHandler();

    public static StateHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
