package util_fruits;

/** utils.AppUtils under the name util_fruits.SdkUtils. */
public class SdkUtils extends utils.AppUtils {
}
