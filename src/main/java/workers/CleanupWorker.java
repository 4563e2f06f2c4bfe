/*
 * getInstance always returns the one eagerly created instance, and init has an empty body, so
 * calling it any number of times does nothing.
 */
package workers;

/** A module of the bootstrap's new module set; nothing says what it starts, so its init starts nothing. */
public class CleanupWorker {
    private static final CleanupWorker INSTANCE = new CleanupWorker();

    public static CleanupWorker getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
