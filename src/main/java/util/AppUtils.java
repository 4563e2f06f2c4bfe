package util;

/** utils.AppUtils under the name util.AppUtils. */
public class AppUtils extends utils.AppUtils {
}
