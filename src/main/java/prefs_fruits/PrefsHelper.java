package prefs_fruits;

/** talriTec.PrefsUtils under the name prefs_fruits.PrefsHelper. */
public class PrefsHelper extends talriTec.PrefsUtils {
}
