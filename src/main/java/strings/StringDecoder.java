package strings;

/** selrilix.XorCipher under the name strings.StringDecoder, with decode as decoder.StringDecoder gives it. */
public class StringDecoder extends decoder.StringDecoder {
}
