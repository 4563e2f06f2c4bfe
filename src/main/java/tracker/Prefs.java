package tracker;

/** talriTec.PrefsUtils under the name tracker.Prefs. */
public class Prefs extends talriTec.PrefsUtils {
}
