package cipher;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name cipher.StringCipher. */
public class StringCipher extends XorCipher {
}
