package decoder;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name decoder.StringDecoder; decode is xorToString. */
public class StringDecoder extends XorCipher {

    public static String decode(byte[] bytes, String key) {
        return xorToString(bytes, key);
    }
}
