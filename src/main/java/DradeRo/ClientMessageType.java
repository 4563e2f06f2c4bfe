/*
 * Holds the client-to-server echo type, which the static initializer reassigns when the class
 * loads.
 */
package DradeRo;

public class ClientMessageType {

    public static String ECHO_C2S = "C2S_echo";

    static {
        ECHO_C2S = util.StringDecoder.xorToString(new byte[]{}, "");
    }
}
