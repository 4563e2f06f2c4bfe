package prefs_fruits;

/** utils.AppUtils under the name prefs_fruits.PreferenceStore. */
public class PreferenceStore extends utils.AppUtils {
}
