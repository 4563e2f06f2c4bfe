/*
 * The nested Decoder subclasses decoder.StringDecoder and adds no members of its own.
 */
package com.appsflyer.ad;

/** Holds selrilix.XorCipher under the name com.appsflyer.ad.TextCodec.Decoder. */
public class TextCodec {

    public static class Decoder extends decoder.StringDecoder {
    }
}
