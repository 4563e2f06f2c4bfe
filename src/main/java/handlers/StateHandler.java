package handlers;

/**
 * One of the modules the bootstrap starts when the legacy module set is on (calviRix_2.vuFc5uf_fruits false). Nothing
 * in the program says what it starts beyond its name, and the start needs nothing from it, so its init starts nothing.
 */
public class StateHandler {
    private static final StateHandler INSTANCE = new StateHandler();

    public static StateHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
