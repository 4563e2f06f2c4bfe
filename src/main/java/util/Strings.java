package util;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name util.Strings. */
public class Strings extends XorCipher {
}
