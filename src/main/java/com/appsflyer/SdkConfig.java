package com.appsflyer;

// 只是用来记录 keys
public class SdkConfig {
    public static final String KEY = ARkrjXn_fruits.ARkrjXn_fruits_2.BvvbZ9q_fruits(new byte[]{}, "");
    public static final int SCHEMA_VERSION = 1;
}
