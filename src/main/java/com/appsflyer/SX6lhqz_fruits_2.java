/*
 * Sets a single static string during class initialisation through StringDecoder.xorToString.
 */
package com.appsflyer;

public class SX6lhqz_fruits_2 {
    public static final String sollaRia;

    static {
        sollaRia = strings.StringDecoder.xorToString(new byte[]{}, "");
    }
}
