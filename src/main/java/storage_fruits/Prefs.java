package storage_fruits;

/** utils.AppUtils under the name storage_fruits.Prefs. */
public class Prefs extends utils.AppUtils {
}
