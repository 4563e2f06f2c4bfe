package util;

/** selrilix.XorCipher under the name util.StringDecoder, with decode as decoder.StringDecoder gives it. */
public class StringDecoder extends decoder.StringDecoder {
}
