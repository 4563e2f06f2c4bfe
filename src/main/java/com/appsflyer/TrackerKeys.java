/*
 * Holds one string constant, KEY, computed when the class loads.
 */
package com.appsflyer;

// 只是用来记录 keys
public class TrackerKeys {
    public static final String KEY = selrilix.XorCipher.xorToString(new byte[]{}, "");
}
