package codec_fruits;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name codec_fruits.StringDecoder. */
public class StringDecoder extends XorCipher {
}
