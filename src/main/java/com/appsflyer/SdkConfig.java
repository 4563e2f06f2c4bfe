/*
 * Holds a string constant KEY and a fixed schema version of 1.
 */
package com.appsflyer;

// 只是用来记录 keys
public class SdkConfig {
    public static final String KEY = selrilix.XorCipher.xorToString(new byte[]{}, "");
    public static final int SCHEMA_VERSION = 1;
}
