package strings_fruits;

import selrilix.XorCipher;

/** selrilix.XorCipher under the name strings_fruits.StringDecoder_fruits_2. */
public class StringDecoder_fruits_2 extends XorCipher {
}
