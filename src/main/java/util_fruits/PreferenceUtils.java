package util_fruits;

/** utils.AppUtils under the name util_fruits.PreferenceUtils. */
public class PreferenceUtils extends utils.AppUtils {
}
