/*
 * Thin wrapper over java.io.File calls, so a subclass can replace them.
 */
package DraneTor;

import java.io.File;

class FileOps {
    public boolean exists(File file) {
        return file.exists();
    }

    public long length(File file) {
        return file.length();
    }

    public File toFile(String filePath) {
        return new File(filePath);
    }
}
