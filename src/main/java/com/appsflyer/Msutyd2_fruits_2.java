/*
 * Sets one static string once, at class load, through StringDecoder.xorToString.
 */
package com.appsflyer;

public class Msutyd2_fruits_2 {
    public static final String sollaRia;

    static {
        sollaRia = strings.StringDecoder.xorToString(new byte[]{}, "");
    }
}
