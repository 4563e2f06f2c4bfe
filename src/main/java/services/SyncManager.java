/*
 * A singleton whose init is an empty method, so repeated calls to it change nothing.
 */
package services;

/** A module of the bootstrap's legacy module set; nothing says what it starts, so its init starts nothing. */
public class SyncManager {
    private static final SyncManager INSTANCE = new SyncManager();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
