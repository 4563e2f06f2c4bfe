package util;

/** utils.AppUtils under the name util.FileStore. */
public class FileStore extends utils.AppUtils {
}
