/*
 * Holds public string constants, each computed once when the class loads by passing a byte array
 * and a second string to StringDecoder.xorToString.
 */
package talriTec;

import decode_fruits.StringDecoder;

public class AdjustKeys {

    // adjust
    public static final String KEY_ADJUST_NO_ORGANIC_NETWORK = StringDecoder.xorToString(new byte[] {}, "");
    public static final String KEY_ADJUST_NETWORK = StringDecoder.xorToString(new byte[] {}, "");
    public static final String KEY_ADJUST_ATTRIBUTION_TIME = StringDecoder.xorToString(new byte[] {}, "");
    public static final String KEY_ADJUST_RD_TYPE = StringDecoder.xorToString(new byte[] {}, "");
    public static final String KEY_ADJUST_OAID = StringDecoder.xorToString(new byte[] {}, "");
}
