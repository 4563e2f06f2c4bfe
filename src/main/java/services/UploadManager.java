package services;

/**
 * One of the modules the bootstrap starts when the legacy module set is on (calviRix_2.vuFc5uf_fruits false). Nothing
 * in the program says what it starts beyond its name, and the start needs nothing from it, so its init starts nothing.
 */
public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
