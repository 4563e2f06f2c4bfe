package text_fruits;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name text_fruits.StringCodec. */
public class StringCodec extends XorCipher {
}
