package strings;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name strings.XorStrings. */
public class XorStrings extends XorCipher {
}
