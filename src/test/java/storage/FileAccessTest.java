/*
 * Exercises FileAccess.SYSTEM inside a JUnit temporary folder, writing through its Sink and
 * reading through its Source. The helpers at the bottom always flush and close, so the bytes are
 * on disk before the next call. One test covers create, append, size, rename over an existing file
 * and emptying a directory; the other covers the error and no-op cases.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import streams.Sink;
import streams.Source;

public class FileAccessTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void filesAreWrittenAppendedRenamedAndEmptied() throws IOException {
        File dir = new File(folder.getRoot(), "cache");
        // The parent folder a does not exist yet, so the first write succeeds only if sink creates
        // missing directories.
        File file = new File(dir, "a/journal");
        write(FileAccess.SYSTEM.sink(file), "one ");
        // appendingSink keeps the four existing bytes, so the file becomes "one two", seven UTF-8
        // bytes, as size then reports.
        write(FileAccess.SYSTEM.appendingSink(file), "two");
        assertEquals("one two", read(file));
        assertEquals(7, FileAccess.SYSTEM.size(file));

        File moved = new File(dir, "a/journal.bkp");
        write(FileAccess.SYSTEM.sink(moved), "old");
        // moved already holds "old"; the rename replaces it, so the target ends up holding the
        // journal's text.
        FileAccess.SYSTEM.rename(file, moved);
        assertFalse(FileAccess.SYSTEM.exists(file));
        assertEquals("one two", read(moved));

        // Only the contents go: dir itself remains, and the nested folder a with its file is
        // removed too, leaving zero entries.
        FileAccess.SYSTEM.deleteContents(dir);
        assertTrue(FileAccess.SYSTEM.exists(dir));
        assertEquals(0, dir.listFiles().length);
    }

    @Test
    public void aDirectoryThatCannotBeListedIsAnError() throws IOException {
        File file = folder.newFile("plain");
        try {
            // A plain file cannot be listed, so deleteContents must throw IOException rather than
            // return quietly.
            FileAccess.SYSTEM.deleteContents(file);
            fail("a plain file has no contents to delete");
        } catch (IOException expected) {
        }
        // Deleting a path that does not exist completes without throwing.
        FileAccess.SYSTEM.delete(new File(folder.getRoot(), "missing"));
    }

    private static void write(Sink sink, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        sink.write(bytes, 0, bytes.length);
        sink.flush();
        sink.close();
    }

    private static String read(File file) throws IOException {
        Source source = FileAccess.SYSTEM.source(file);
        byte[] buffer = new byte[64];
        // One read suffices because these texts are far shorter than the 64-byte buffer; count is
        // the number of bytes read.
        int count = source.read(buffer);
        source.close();
        return new String(buffer, 0, count, StandardCharsets.UTF_8);
    }
}
