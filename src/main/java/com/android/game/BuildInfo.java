/*
 * Holds compile-time constants for this release build: identifiers, version values, mode strings
 * and name prefixes. Each field is static final with a constant value, so Java inlines them into
 * the code that reads them.
 */
package com.android.game;

public final class BuildInfo {
    public static final int buildNumber = 1;
    public static final String FLAVOR = "";
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.android.game";
    public static final String VERSION_NAME = "1.0.157";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_LABEL = "1.0.157";
    public static final String autoMode = "auto";
    public static final String onMode = "all";
    public static final String offMode = "off";
    /**
     * The default holds the same value as offMode, not autoMode or onMode.
     */
    public static final String defaultMode = "off";
    public static final String productName = "fruits";
    public static final String extraOne = "";
    public static final String extraTwo = "";
    public static final String extraThree = "";
    public static final boolean DEBUG = false;
    public static final String MAX_PREFIX = "fruits-max-";
    public static final String SUFFIX = "";
}
