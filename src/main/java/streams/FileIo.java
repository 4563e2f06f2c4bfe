/*
 * Wraps file streams behind the Source and Sink interfaces. The file is opened when the factory is
 * called, and the wrapper owns that stream, so closing the wrapper closes the file.
 */
package streams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Sources and sinks on files. */
public final class FileIo {

    /**
     * The file opens here, so a missing file throws FileNotFoundException before any Source
     * exists.
     */
    public static Source source(File file) throws FileNotFoundException {
        final InputStream in = new FileInputStream(file);
        return new Source() {
            @Override
            public int read(byte[] buffer) throws IOException {
                // Returns the stream's count, which is -1 at end of file and may be less than
                // buffer.length.
                return in.read(buffer);
            }

            @Override
            public void close() throws IOException {
                in.close();
            }
        };
    }

    public static Sink sink(File file) throws FileNotFoundException {
        // A plain FileOutputStream truncates an existing file to empty before writing.
        return sink(new FileOutputStream(file));
    }

    public static Sink appendingSink(File file) throws FileNotFoundException {
        // Append mode keeps the existing bytes and writes after them, creating the file if it is
        // missing.
        return sink(new FileOutputStream(file, true));
    }

    /**
     * Both public sinks share this wrapper; only how the stream was opened differs.
     */
    private static Sink sink(final OutputStream out) {
        return new Sink() {
            @Override
            public void write(byte[] buffer, int offset, int count) throws IOException {
                // Writes count bytes starting at offset, with the stream's own bounds checks.
                out.write(buffer, offset, count);
            }

            @Override
            public void flush() throws IOException {
                out.flush();
            }

            @Override
            public void close() throws IOException {
                out.close();
            }
        };
    }
}
