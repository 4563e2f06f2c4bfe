package util_fruits;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name util_fruits.XorDecoder. */
public class XorDecoder extends XorCipher {
}
