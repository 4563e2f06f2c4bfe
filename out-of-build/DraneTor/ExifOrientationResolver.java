/*
 * Reads image information behind a content Uri. getOrientation opens the Uri through the
 * ContentResolver and hands the stream to the header parsers. openStream takes a different route:
 * it asks the ContentQuery for a file path, uses FileOps to check that the file exists and is not
 * empty, and then opens that file as a file Uri. Streams and cursors used internally are closed
 * here, but the stream openStream returns belongs to the caller.
 */
package DraneTor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.glide.load.ImageHeaderParser;
import com.appsflyer.glide.load.ImageHeaderParserUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import decoder.StringDecoder;
import image.ImageLoadListener;

class ExifOrientationResolver {
    private static String TAG = StringDecoder.xorToString(new byte[]{}, "");

    /**
     * Shared by every instance built with the four-argument constructor, so all file checks go
     * straight to java.io.File.
     */
    private static final FileOps DEFAULT_FILE_OPS = new FileOps();

    private final ContentResolver contentResolver;
    private final ImageLoadListener imageLoadListener;
    private final ContentQuery contentQuery;
    private final List<ImageHeaderParser> parsers;
    private final FileOps fileOps;

    ExifOrientationResolver(List<ImageHeaderParser> parsers, ContentQuery contentQuery,
                            ImageLoadListener imageLoadListener, ContentResolver contentResolver) {
        this(parsers, DEFAULT_FILE_OPS, contentQuery, imageLoadListener, contentResolver);
    }

    /**
     * Accepting FileOps as a parameter lets a subclass stand in for the existence, length and
     * path-to-File steps.
     */
    ExifOrientationResolver(List<ImageHeaderParser> parsers, FileOps fileOps,
                            ContentQuery contentQuery, ImageLoadListener imageLoadListener,
                            ContentResolver contentResolver) {
        this.fileOps = fileOps;
        this.contentQuery = contentQuery;
        this.imageLoadListener = imageLoadListener;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }

    // Returns -1 when the orientation can't be read.
    int getOrientation(Uri uri) {
        // Declared outside the try so the finally block can close it whichever way the method
        // leaves.
        InputStream is = null;
        try {
            is = contentResolver.openInputStream(uri);
            return ImageHeaderParserUtils.getOrientation(parsers, is, imageLoadListener);
        } catch (IOException | NullPointerException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, StringDecoder.xorToString(new byte[]{}, "") + uri, e);
            }
            // The same -1 covers a failed open, a parser IOException and a NullPointerException,
            // so callers cannot tell these apart.
            return -1;
        } finally {
            // Stays null if openInputStream threw before the assignment.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignored.
                }
            }
        }
    }

    public InputStream openStream(Uri uri) throws FileNotFoundException {
        final String filePath = getFilePath(uri);
        // A null or empty path ends here with null: no row, a null first column, or a swallowed
        // SecurityException.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = this.fileOps.toFile(filePath);
        // A missing or zero-length file also yields null rather than an exception.
        if (!this.isNonEmptyFile(file)) {
            return null;
        }

        Uri fileUri = Uri.fromFile(file);

        try {
            return this.contentResolver.openInputStream(fileUri);
        } catch (NullPointerException e) {
            // A NullPointerException from the resolver is reported as FileNotFoundException.
            FileNotFoundException fnfEx = new FileNotFoundException(StringDecoder.xorToString(new byte[]{}, "") + uri
                    + StringDecoder.xorToString(new byte[]{}, "") + fileUri);
            // The cast is needed because initCause returns Throwable; the original
            // NullPointerException is kept as the cause.
            throw (FileNotFoundException) fnfEx.initCause(e);
        }
    }

    // Reads the first column of the first row of the query result.
    @Nullable
    private String getFilePath(@NonNull Uri uri) {
        String filePath = null;
        Cursor cursor = null;
        try {
            cursor = contentQuery.query(uri);
            // On an empty cursor moveToFirst returns false, so filePath stays null.
            if (null != cursor && cursor.moveToFirst()) {
                filePath = cursor.getString(0);
            }
        } catch (SecurityException e) {
            // The SecurityException is logged and not rethrown, so the caller only sees a null
            // path.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, StringDecoder.xorToString(new byte[]{}, "") + uri, e);
            }
        } finally {
            // Closing in finally releases the cursor even after a SecurityException.
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    private boolean isNonEmptyFile(File file) {
        // Both checks go through fileOps, so a substituted FileOps controls what counts as a
        // usable file.
        return this.fileOps.exists(file) && 0 < this.fileOps.length(file);
    }
}
