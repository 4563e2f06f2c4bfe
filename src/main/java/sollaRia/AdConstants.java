/*
 * Public string constants for ad formats and ad events. Each value is built once, when the class
 * first loads, by passing a byte array and a key to codec_fruits.StringDecoder.xorToString, so
 * callers should compare against these fields rather than against literals.
 */
package sollaRia;

public class AdConstants {
    /**
     * These fields are static final but are set by a method call, so they are not compile-time
     * constants and cannot be used as switch case labels.
     */
    public static final String BANNER = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String NATIVE = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String INTERSTITIAL = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String VIDEO = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String ICON = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String REQUEST = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String IMPRESSION = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String CLICK = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String REVENUE = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String REWARDED = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String CLOSE = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
}
