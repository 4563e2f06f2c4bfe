/*
 * Fills one static string when the class loads, using StringDecoder.xorToString.
 */
package com.appsflyer;

public class RalsaVex_2 {
    public static final String sollaRia;

    static {
        sollaRia = strings.StringDecoder.xorToString(new byte[]{}, "");
    }
}
