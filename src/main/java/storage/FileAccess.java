package storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import streams.FileIo;
import streams.Sink;
import streams.Source;
import strings.StringDecoder;

/**
 * Access to read and write files. {@link #SYSTEM} uses the local file system.
 */
public interface FileAccess {

    FileAccess SYSTEM = new FileAccess() {
        @Override public Source source(File file) throws FileNotFoundException {
            return FileIo.source(file);
        }

        @Override public Sink sink(File file) throws FileNotFoundException {
            try {
                return FileIo.sink(file);
            } catch (FileNotFoundException e) {
                file.getParentFile().mkdirs();
                return FileIo.sink(file);
            }
        }

        @Override public Sink appendingSink(File file) throws FileNotFoundException {
            try {
                return FileIo.appendingSink(file);
            } catch (FileNotFoundException e) {
                file.getParentFile().mkdirs();
                return FileIo.appendingSink(file);
            }
        }

        @Override public void delete(File file) throws IOException {
            if (!file.delete() && file.exists()) {
                throw new IOException(StringDecoder.xorToString(new byte[]{}, "") + file);
            }
        }

        @Override public boolean exists(File file) {
            return file.exists();
        }

        @Override public long size(File file) {
            return file.length();
        }

        @Override public void rename(File from, File to) throws IOException {
            delete(to);
            if (!from.renameTo(to)) {
                throw new IOException(StringDecoder.xorToString(new byte[]{}, "") + from + StringDecoder.xorToString(new byte[]{}, "") + to);
            }
        }

        @Override public void deleteContents(File directory) throws IOException {
            File[] files = directory.listFiles();
            if (files == null) {
                throw new IOException(StringDecoder.xorToString(new byte[]{}, "") + directory);
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteContents(file);
                }
                if (!file.delete()) {
                    throw new IOException(StringDecoder.xorToString(new byte[]{}, "") + file);
                }
            }
        }
    };

    /**
     * Reads bytes from {@code file}.
     */
    Source source(File file) throws FileNotFoundException;

    /**
     * Writes bytes to {@code file}. {@link #SYSTEM} creates parent directories
     * if necessary.
     */
    Sink sink(File file) throws FileNotFoundException;

    /**
     * Appends bytes to {@code file}. {@link #SYSTEM} creates parent directories
     * if necessary.
     */
    Sink appendingSink(File file) throws FileNotFoundException;

    /**
     * Deletes {@code file} if it exists.
     *
     * @throws IOException if the file could not be deleted.
     */
    void delete(File file) throws IOException;

    /**
     * Returns true if {@code file} exists. This will return true for both
     * normal files and directories.
     */
    boolean exists(File file);

    /** Returns the size of {@code file} in bytes. */
    long size(File file);

    /**
     * Renames {@code from} to {@code to}, deleting {@code to} first. Throws if
     * the file could not be moved.
     */
    void rename(File from, File to) throws IOException;

    /**
     * Deletes the contents of {@code file}, a directory. Throws an IOException
     * if any file could not be deleted, or if it cannot be listed.
     */
    void deleteContents(File file) throws IOException;
}
