package decoding;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name decoding.StringDecoder. */
public class StringDecoder extends XorCipher {
}
