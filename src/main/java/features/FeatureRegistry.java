package features;

/** A module of the bootstrap's new module set; nothing says what it starts, so its init starts nothing. */
public class FeatureRegistry {
    private static final FeatureRegistry INSTANCE = new FeatureRegistry();

    public static FeatureRegistry getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
