/*
 * A singleton whose init is an empty method, so calling it any number of times has no effect.
 */
package services;

/** A module of the bootstrap's legacy module set; nothing says what it starts, so its init starts nothing. */
public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
