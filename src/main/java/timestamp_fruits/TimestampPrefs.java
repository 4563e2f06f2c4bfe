package timestamp_fruits;

/** utils.AppUtils under the name timestamp_fruits.TimestampPrefs: the same prefs storage.PreferenceStore reads. */
public class TimestampPrefs extends utils.AppUtils {
}
