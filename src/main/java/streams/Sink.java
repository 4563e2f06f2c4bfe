/*
 * A byte sink that can be closed and flushed. write takes count bytes from buffer starting at
 * offset.
 */
package streams;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/** Bytes written to a file. */
public interface Sink extends Closeable, Flushable {
    void write(byte[] buffer, int offset, int count) throws IOException;
}
