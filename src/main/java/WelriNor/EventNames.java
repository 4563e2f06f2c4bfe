/*
 * Holds the string constants that name the app's launch, frame, socket, login and step events.
 * Each value comes from decoder.StringDecoder.xorToString, given a byte array and a key.
 */
package WelriNor;

public class EventNames {
    /**
     * Every constant is computed once, during static initialization of this class. An exception
     * thrown by xorToString would therefore surface as an ExceptionInInitializerError the first
     * time any field here is read.
     */
    public static final String APP_START = decoder.StringDecoder.xorToString(new byte[]{}, "");
    public static final String FRAME_START = decoder.StringDecoder.xorToString(new byte[]{}, "");
    public static final String FRAME_SOCKET_START = decoder.StringDecoder.xorToString(new byte[]{}, "");
    public static final String FRAME_SOCKET_CONNECTED = decoder.StringDecoder.xorToString(new byte[]{}, "");
    public static final String FRAME_LOGIN_START = decoder.StringDecoder.xorToString(new byte[]{}, "");
    public static final String FRAME_LOGIN_SUCCEED = decoder.StringDecoder.xorToString(new byte[]{}, "");
    public static final String APP_GAME_START = decoder.StringDecoder.xorToString(new byte[]{}, "");
    public static final String EMPTY = decoder.StringDecoder.xorToString(new byte[]{}, "");
    public static final String STEP = decoder.StringDecoder.xorToString(new byte[]{}, "");
}
