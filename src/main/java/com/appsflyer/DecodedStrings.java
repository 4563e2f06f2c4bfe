package com.appsflyer;

// Strings decoded once at class initialization.
public class DecodedStrings {
    public static final String VALUE_1 = selrilix.XorCipher.xorToString(new byte[]{56, 41, -1, 123, -61}, "7;907c\u000e\u0017\b(\"#*+++\u0016!\u000e$#'0ef%+#&");
    public static final String VALUE_2 = selrilix.XorCipher.xorToString(new byte[]{79, 104, -93, 8, 127}, "\nu$#il|wnu\u001akt|mp%");
    public static final String VALUE_3 = selrilix.XorCipher.xorToString(new byte[]{-105, -78, 51, -99, 12, 77, -52, -57, -121, 115, -51, -29, -124, 98, 105, 127, -71, -17}, "lh_e\u0005>/2'm\u0002\u000f!5#j\u0004to");
    public static final String VALUE_4 = selrilix.XorCipher.xorToString(new byte[]{27, 26, 92, 62, -72, -18, -71, -72, -75, -116, -17, -46, 96, 74, -49, -62, 107, 26, 64, 71, 66, 90, 59, -11, -18}, "sq\b\u000264rm9/c\u001606'\"0\r(\u001b\fk\n#\u0007#&");
    public static final String VALUE_5 = selrilix.XorCipher.xorToString(new byte[]{-65, 115, -28, -36, -28, -59}, "\u007fhpq\u001b/,-\u0018vm\u000e ");
    public static final String[] VALUES = {selrilix.XorCipher.xorToString(new byte[]{33, -86, 87, -23, 50, -91, -27, -29, -31, 9, -9}, "\u0003\u0004\t:\u000b.\u0003\r+\u0001\u0017m"), selrilix.XorCipher.xorToString(new byte[]{36, -128}, "\"l\u001az\n\u0016oN"), selrilix.XorCipher.xorToString(new byte[]{8, 28}, ";\u0006~z\u0016\u000bLS\u0007v")};
}
