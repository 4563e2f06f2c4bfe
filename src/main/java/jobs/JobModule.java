/*
 * Holds one eagerly built shared instance whose init has an empty body, so calling it has no
 * effect.
 */
package jobs;

/** A module of the bootstrap's new module set; nothing says what it starts, so its init starts nothing. */
public class JobModule {
    private static final JobModule INSTANCE = new JobModule();

    public static JobModule getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
