package strings_fruits;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name strings_fruits.StringCodec. */
public class StringCodec extends XorCipher {
}
