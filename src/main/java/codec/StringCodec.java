package codec;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name codec.StringCodec. */
public class StringCodec extends XorCipher {
}
