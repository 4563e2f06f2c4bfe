/*
 * Static checks on Uris and image sizes. isExpectedUri compares the scheme and authority. The two
 * segment variants then split matching Uris by whether one fixed path segment is present.
 */
package DraneTor;

import android.net.Uri;

import decoder.StringDecoder;

public final class UriUtils {


    private static final int MAX_HEIGHT = 384;
    private static final int MAX_WIDTH = 512;

    private UriUtils() {
        // Utility class.
    }

    public static boolean isExpectedUri(Uri uri) {
        // A null uri returns false before any getter is called.
        return uri != null
                && StringDecoder.xorToString(new byte[]{}, "").equals(uri.getScheme())
                && StringDecoder.xorToString(new byte[]{}, "").equals(uri.getAuthority());
    }

    private static boolean containsPathSegment(Uri uri) {
        return uri.getPathSegments().contains(StringDecoder.xorToString(new byte[]{}, ""));
    }

    public static boolean isExpectedUriWithSegment(Uri uri) {
        return isExpectedUri(uri) && containsPathSegment(uri);
    }

    public static boolean isExpectedUriWithoutSegment(Uri uri) {
        return isExpectedUri(uri) && !containsPathSegment(uri);
    }

    /**
     * Integer.MIN_VALUE in either dimension is rejected; for example 512 by 384 passes, while 513
     * by 100 fails on width.
     */
    public static boolean isValidSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= MAX_WIDTH &&
                height <= MAX_HEIGHT;
    }
}
