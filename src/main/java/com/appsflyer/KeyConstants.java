package com.appsflyer;

// Storage keys, decoded once at class initialization.
public class KeyConstants {
    public static final String URLS_WEIGHT = selrilix.XorCipher.xorToString(new byte[]{41, -39, 45, -12, 33, 40, -1}, "FNINCWNFBAMNDZ");
    public static final String IDFA = selrilix.XorCipher.xorToString(new byte[]{98, -18, 1, -47, -112, 35}, "la\u0011sq?@`p@?");
    public static final String FILE_CONF = selrilix.XorCipher.xorToString(new byte[]{-9, 54, -109, -86, -40, -45, -45}, "\u001bS\u007f:ksf\u001b\u001b");
    public static final String FILE_IAP_CONSUMED_ORDER_SET = selrilix.XorCipher.xorToString(new byte[]{0, -30, 1, 110, 33, -34, -12, 1, 22, -34, -11, -73, 47, -47, 14, -8, 30, -27, -46}, "e\u0017\u0011\u001d\"#,\u007f\u000f\u0011b-\u000fQ/\u000e%v");
    public static final String FILE_GAME_SETTINGS = selrilix.XorCipher.xorToString(new byte[]{42, 125, 49, 56, -8, 10, -38, -15, -1, 23, 88, -47, 59, -27, -67, -28, 83, 112, 8}, "\u0007(T_YjfiU\u0012p3VN\u001dd\u001c\f\u000bI9\\s");
    public static final String FILE_MSG_IAP_VERIFY_TOKEN = selrilix.XorCipher.xorToString(new byte[]{10, -32, 82, -6, 67, -22, -69, 30, -120, -6, 87, -76, 1, -78, 72, -30, -116, 59, -55}, "\u00155iingx\\tnsw\u001a\u000b\u0005.\bT+i.5");
    public static final String USER_STUFF_TURN = selrilix.XorCipher.xorToString(new byte[]{118, 32, -36, 33, -33, 89, -27, 44, -94, 14, 5, 121, -16, -15, 24, -75, 85, -55, 59}, "\trmm\fq\\U^\nkbH\u000e\u0018^8Ym");
    public static final String UNSET_KEY = selrilix.XorCipher.xorToString(new byte[]{34, 40, -1, 84, 46}, "L{1Q3\u0016\u001a\u001c!EG\u000f\u0013\t\u0004");
    public static final String IP_COUNTRY = selrilix.XorCipher.xorToString(new byte[]{66, -26, 73, -72, 45, -36, -27, 85, -5, 101, -71}, "$\u0001\f6rFbZ\u001b\u0014\u001f");
}
