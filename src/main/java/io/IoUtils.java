/*
 * Static helpers for stream and file housekeeping: readAll drains a Reader into one String and
 * always closes it, deleteContents empties a directory tree depth-first, and closeQuietly closes a
 * resource while dropping checked exceptions. The two Charset constants are resolved once, at
 * class load.
 */
package io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import strings.StringDecoder;

final class IoUtils {
    /**
     * Charset.forName throws during class initialisation if the returned name is not a supported
     * charset, so every later use of the class would fail.
     */
    static final Charset US_ASCII = Charset.forName(StringDecoder.xorToString(new byte[]{}, ""));
    static final Charset UTF_8 = Charset.forName(StringDecoder.xorToString(new byte[]{}, ""));

    private IoUtils() {
    }

    static String readAll(Reader reader) throws IOException {
        try {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[1024];
            int count;
            // read returns -1 only at end of stream, and only the first count chars of each chunk
            // are copied, so a short final read adds no stale buffer data.
            while ((count = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, count);
            }
            return writer.toString();
        } finally {
            // The caller's reader is closed here on success and on any IOException.
            reader.close();
        }
    }

    static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a readable directory, which is turned into an
        // IOException.
        if (files == null) {
            throw new IOException(StringDecoder.xorToString(new byte[]{}, "") + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are emptied first because File.delete fails on a non-empty directory;
                // dir itself is kept.
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException(StringDecoder.xorToString(new byte[]{}, "") + file);
            }
        }
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
