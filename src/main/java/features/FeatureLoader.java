package features;

/**
 * One of the modules the bootstrap starts when the new module set is on (calviRix_2.vuFc5uf_fruits). Nothing in the
 * program says what it starts beyond its name, and the start needs nothing from it, so its init starts nothing.
 */
public class FeatureLoader {
    private static final FeatureLoader INSTANCE = new FeatureLoader();

    public static FeatureLoader getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
