/*
 * Keeps one eager singleton holding a mutable Config. Its public timeout starts at 0 until
 * something assigns it, and getConfig always returns that same object.
 */
package config;

/** The billing settings: the timeout handed to the billing layer. */
public class Settings {
    private static final Settings INSTANCE = new Settings();
    private final Config config = new Config();

    public static Settings getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public long timeout;
    }
}
