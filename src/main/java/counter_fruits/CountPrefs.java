package counter_fruits;

/** utils.AppUtils under the name counter_fruits.CountPrefs (the show counts of the capped ads). */
public class CountPrefs extends utils.AppUtils {
}
