package strings_fruits;

/** selrilix.XorCipher under the name strings_fruits.StringDecoder, with decode as decoder.StringDecoder gives it. */
public class StringDecoder extends decoder.StringDecoder {
}
