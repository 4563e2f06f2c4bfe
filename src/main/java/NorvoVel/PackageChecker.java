/*
 * Tells whether the running app's package name equals either of two decoded string constants,
 * giving true on a match with either.
 */
package NorvoVel;

import android.content.Context;
import android.text.TextUtils;

import strings.StringDecoder;

public final class PackageChecker {

    /**
     * Each constant is decoded once at class load, so every access returns the same string
     * instance.
     */
    public static final String DECODED_TEXT_1 = StringDecoder.xorToString(new byte[]{}, "");

    public static final String DECODED_TEXT_2 = StringDecoder.xorToString(new byte[]{}, "");

    public static final String DECODED_TEXT_3 = StringDecoder.xorToString(new byte[]{}, "");

    public static final String DECODED_TEXT_4 = StringDecoder.xorToString(new byte[]{}, "");

    public static boolean isKnownPackage(Context context) {
        // The package name is fetched separately for each comparison, and the second comparison
        // runs only if the first fails.
        return TextUtils.equals(StringDecoder.xorToString(new byte[]{}, ""), context.getPackageName()) || TextUtils.equals(StringDecoder.xorToString(new byte[]{}, ""), context.getPackageName());
    }
}
