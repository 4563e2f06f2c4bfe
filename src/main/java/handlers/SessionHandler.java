package handlers;

/** A module of the bootstrap's legacy module set; nothing says what it starts, so its init starts nothing. */
public class SessionHandler {
    private static final SessionHandler INSTANCE = new SessionHandler();

    public static SessionHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
