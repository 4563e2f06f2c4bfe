package TortaNex;

import decoder.StringDecoder;

/**
 * Keeping track of the ad types
 */
public class AdTypes {
    public final static String MEDIATION_TYPE = StringDecoder.xorToString(new byte[]{}, "");
    public final static String MISC_TYPE = StringDecoder.xorToString(new byte[]{}, "");
}
