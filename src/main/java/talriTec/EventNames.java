/*
 * Holds one public string constant, computed by StringDecoder.xorToString at class load.
 */
package talriTec;

import decode_fruits.StringDecoder;

public class EventNames {
    public static final String APP_LAUNCH = StringDecoder.xorToString(new byte[] {}, "");
}
