package streams;

import java.io.Closeable;
import java.io.IOException;

/** Bytes read from a file. */
public interface Source extends Closeable {
    // the count read into buffer, or -1 at the end
    int read(byte[] buffer) throws IOException;
}
