package handlers;

/** A module of the bootstrap's legacy module set; nothing says what it starts, so its init starts nothing. */
public class ConfigHandler {
    private static final ConfigHandler INSTANCE = new ConfigHandler();

    public static ConfigHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
