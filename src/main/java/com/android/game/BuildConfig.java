package com.android.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.android.game";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.29";
  public static final int FRUITS_COUNT = 1;
  public static final String FRUITS_MAX_PREFIX = "fruits-max-";
  public static final String FRUITS_VERSION = "1.0.29";
  public static final String FRUITS_EXTRA = "";
}
