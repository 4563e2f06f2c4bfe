package codec_fruits;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name codec_fruits.StringCodec. */
public class StringCodec extends XorCipher {
}
