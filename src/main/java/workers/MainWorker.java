/*
 * The single instance is created when the class loads, and init's body is empty, so repeated or
 * early calls have no effect.
 */
package workers;

/** A module of the bootstrap's new module set; nothing says what it starts, so its init starts nothing. */
public class MainWorker {
    private static final MainWorker INSTANCE = new MainWorker();

    public static MainWorker getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
