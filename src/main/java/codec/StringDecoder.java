package codec;

/** selrilix.XorCipher under the name codec.StringDecoder, with decode as decoder.StringDecoder gives it. */
public class StringDecoder extends decoder.StringDecoder {
}
