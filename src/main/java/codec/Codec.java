package codec;

/** selrilix.XorCipher under the name codec.Codec, with decode as decoder.StringDecoder gives it. */
public class Codec extends decoder.StringDecoder {
}
