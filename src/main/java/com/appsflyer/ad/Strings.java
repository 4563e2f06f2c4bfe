/*
 * Makes XorCipher reachable as the nested subclass Strings.Decoder, which adds no members.
 */
package com.appsflyer.ad;

import selrilix.XorCipher;

/** Holds selrilix.XorCipher under the name com.appsflyer.ad.Strings.Decoder. */
public class Strings {

    public static class Decoder extends XorCipher {
    }
}
