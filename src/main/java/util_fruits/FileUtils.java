package util_fruits;

/** utils.AppUtils under the name util_fruits.FileUtils. */
public class FileUtils extends utils.AppUtils {
}
