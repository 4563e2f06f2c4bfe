package com.appsflyer;

// 只是用来记录 keys
public class EventKeys {
    public static final String KEY = ARkrjXn_fruits.ARkrjXn_fruits_2.BvvbZ9q_fruits(new byte[]{}, "");
}
