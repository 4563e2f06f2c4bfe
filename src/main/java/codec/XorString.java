package codec;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name codec.XorString. */
public class XorString extends XorCipher {
}
