/*
 * Holds a set of string constants naming kinds of ad action. Each one is filled once by a static
 * initializer that runs the shared decoder when the class is first loaded.
 */
package prisaVik;

public class AdActionTypes {
    /**
     * All nine fields are final and assigned only in the static block. That means they are not
     * compile-time constants, so callers read them at run time.
     */
    public static final String IMPRESSION;
    public static final String CLICK;
    public static final String REWARDED;
    public static final String REWARDED_CLICK;
    public static final String EMPTY;
    public static final String STORE;
    public static final String URL;
    public static final String BOX;
    public static final String APPLUCK;

    // Values are decoded when the class is loaded
    static {
        IMPRESSION = strings.StringDecoder.xorToString(new byte[]{}, "");
        CLICK = strings.StringDecoder.xorToString(new byte[]{}, "");
        REWARDED = strings.StringDecoder.xorToString(new byte[]{}, "");
        REWARDED_CLICK = strings.StringDecoder.xorToString(new byte[]{}, "");
        EMPTY = strings.StringDecoder.xorToString(new byte[]{}, "");
        STORE = strings.StringDecoder.xorToString(new byte[]{}, "");
        URL = strings.StringDecoder.xorToString(new byte[]{}, "");
        BOX = strings.StringDecoder.xorToString(new byte[]{}, "");
        APPLUCK = strings.StringDecoder.xorToString(new byte[]{}, "");
    }
}
