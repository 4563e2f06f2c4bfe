package prefs;

/** talriTec.PrefsUtils under the name prefs.PrefsHelper. */
public class PrefsHelper extends talriTec.PrefsUtils {
}
