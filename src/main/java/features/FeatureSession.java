package features;

/** A module of the bootstrap's new module set; nothing says what it starts, so its init starts nothing. */
public class FeatureSession {
    private static final FeatureSession INSTANCE = new FeatureSession();

    public static FeatureSession getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
