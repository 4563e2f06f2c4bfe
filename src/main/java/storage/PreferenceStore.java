package storage;

/** utils.AppUtils under the name storage.PreferenceStore. */
public class PreferenceStore extends utils.AppUtils {
}
