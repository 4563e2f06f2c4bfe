package jobs;

/**
 * One of the modules the bootstrap starts when the new module set is on (calviRix_2.vuFc5uf_fruits). Nothing in the
 * program says what it starts beyond its name, and the start needs nothing from it, so its init starts nothing.
 */
public class JobModule {
    private static final JobModule INSTANCE = new JobModule();

    public static JobModule getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
