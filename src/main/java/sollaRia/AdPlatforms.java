/*
 * Public string constants for ad network names. Each value comes from
 * codec_fruits.StringDecoder.xorToString when the class first loads.
 */
package sollaRia;

public class AdPlatforms {
    /**
     * These values are computed at runtime, so they are not compile-time constants; compare them
     * with equals and do not use them as switch labels.
     */
    public static final String ADFLY = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String ROULAX = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String OKSPIN = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String FLATADS = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String CASHCAT = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String BIGOADS = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String BIGO = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String EMPTY = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    public static final String NEWBYEAR = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
}
