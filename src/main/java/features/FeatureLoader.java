package features;

/** A module of the bootstrap's new module set; nothing says what it starts, so its init starts nothing. */
public class FeatureLoader {
    private static final FeatureLoader INSTANCE = new FeatureLoader();

    public static FeatureLoader getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
