package strings;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name strings.Decoder. */
public class Decoder extends XorCipher {
}
