package features;

/** A module of the bootstrap's new module set; nothing says what it starts, so its init starts nothing. */
public class FeatureTracker {
    private static final FeatureTracker INSTANCE = new FeatureTracker();

    public static FeatureTracker getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
