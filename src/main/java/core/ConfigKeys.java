/*
 * Defines shared string constants, each produced once at class initialization by passing a byte
 * array and a key to StringCodec.xorToString, so their values exist only at runtime.
 */
package core;

import codec.StringCodec;

public class ConfigKeys {
    /**
     * Because these are computed rather than literal, they are not compile-time constants and are
     * not inlined into the classes that use them.
     */
    public static final String URL_PREFIX_KEY = StringCodec.xorToString(new byte[]{}, "");
    public static final String KEY_UID        = StringCodec.xorToString(new byte[]{}, "");
    public static final String MSG_ID_KEY     = StringCodec.xorToString(new byte[]{}, "");
    public static final String WSS_URL_KEY = StringCodec.xorToString(new byte[]{}, "");
    public static final String EMPTY          = StringCodec.xorToString(new byte[]{}, "");
    public static final String APP_PAUSE_TIME_KEY = StringCodec.xorToString(new byte[]{}, "");

    public static final String MM2_UID_LONG_KEY    = StringCodec.xorToString(new byte[]{}, "");
    public static final String MM2_UID_TOKEN_KEY   = StringCodec.xorToString(new byte[]{}, "");
    public static final String MM2_WSS_URL_PREFIX_KEY     = StringCodec.xorToString(new byte[]{}, "");
    public static final String IDFA_KEY = StringCodec.xorToString(new byte[]{}, "");
}
