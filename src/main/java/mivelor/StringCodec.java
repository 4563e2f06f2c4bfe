/*
 * Decoder adds nothing to XorCipher; only the nested name differs.
 */
package mivelor;

import selrilix.XorCipher;

/** Holds selrilix.XorCipher under the name mivelor.StringCodec.Decoder. */
public class StringCodec {

    public static class Decoder extends XorCipher {
    }
}
