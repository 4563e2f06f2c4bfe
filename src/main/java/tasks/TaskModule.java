/*
 * A singleton whose init is an empty method, so repeated calls to it change nothing.
 */
package tasks;

/** A module of the bootstrap's legacy module set; nothing says what it starts, so its init starts nothing. */
public class TaskModule {
    private static final TaskModule INSTANCE = new TaskModule();

    public static TaskModule getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
