package util;

/** utils.AppUtils under the name util.AppLauncher. */
public class AppLauncher extends utils.AppUtils {
}
