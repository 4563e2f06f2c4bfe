/*
 * getInstance hands back the same eagerly built instance every time, and init does nothing, so
 * calling it any number of times changes nothing.
 */
package workers;

/** A module of the bootstrap's new module set; nothing says what it starts, so its init starts nothing. */
public class SyncWorker {
    private static final SyncWorker INSTANCE = new SyncWorker();

    public static SyncWorker getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
