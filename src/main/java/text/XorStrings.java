package text;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name text.XorStrings. */
public class XorStrings extends XorCipher {
}
