package decode_fruits;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name decode_fruits.StringDecoder. */
public class StringDecoder extends XorCipher {
}
