/*
 * A single static helper that always passes false as saveFile's last argument.
 */
package storage_fruits;

import android.content.Context;

/** utils.AppUtils's private files under the name storage_fruits.FileStore; save writes plain text. */
public class FileStore extends utils.AppUtils {

    public static void save(Context context, String name, String content) {
        saveFile(context, name, content, false);
    }
}
