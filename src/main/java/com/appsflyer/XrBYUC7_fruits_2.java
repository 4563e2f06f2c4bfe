package com.appsflyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

public class XrBYUC7_fruits_2 {
    private static Application uRvHhv8_fruits;
    @SuppressLint("StaticFieldLeak")
    private static Activity BCGWCgS_fruits;

    public static boolean ZenbeTor = false;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static boolean DvP053C_fruits = false;
    private static long gRs5kab_fruits;
    private static Boolean AT3DzvY_fruits = null;
    private static AppEventsLogger etfuqoX_fruits = null;


    public static Handler getHandler() {
        return HANDLER;
    }

    static {
        gRs5kab_fruits = System.currentTimeMillis();
    }

    public static void init(Application application) {
        uRvHhv8_fruits = application;
        DvP053C_fruits = ArPViFM_fruits();
        w7GlooZ_fruits();

        gRs5kab_fruits = System.currentTimeMillis();

        RalsaVex(application);
    }

    public static void c1KYYYS_fruits(Activity currentActivity) {
        XrBYUC7_fruits_2.BCGWCgS_fruits = currentActivity;
    }

    public static Activity TortaNex() {
        return BCGWCgS_fruits;
    }

    public static Application getContext() {
        return uRvHhv8_fruits;
    }

    public static void c1KYYYS_fruits(Application appContext) {
        XrBYUC7_fruits_2.uRvHhv8_fruits = appContext;
    }

    public static boolean GarleFen() {
        return DvP053C_fruits;
    }

    // true only until the stored flag has been read once; the flag is cleared on that first read
    public static boolean w7GlooZ_fruits() {
        if (AT3DzvY_fruits == null) {
            AT3DzvY_fruits = config.ConfigStore.getByKey(getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""), Boolean.valueOf(true));

            if (AT3DzvY_fruits)
                config.ConfigStore.putAndCommitKey(getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""), false);

        }
        return AT3DzvY_fruits;
    }

    public static long prisaVik() {
        return gRs5kab_fruits;
    }

    public static long CJgBZXq_fruits() {
        return System.currentTimeMillis() - prisaVik();
    }


    // true when the stored time lies on another day (counted in whole days since the epoch); then the current time is stored
    private static boolean ArPViFM_fruits() {
        long savedTime = config.ConfigStore.getByKey(getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""), 0L);
        long now = System.currentTimeMillis();
        if ((int) (now / 86400000L) != (int) (savedTime / 86400000L)) {
            config.ConfigStore.putAndCommitKey(getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""), now);
            return true;
        } else {
            return false;
        }
    }

    private static void RalsaVex(Context context) {
        String key = config.ConfigStore.getMetaData(context, strings.StringDecoder.xorToString(new byte[]{}, ""));
        Log.v(strings.StringDecoder.xorToString(new byte[]{}, ""), strings.StringDecoder.xorToString(new byte[]{}, "") + key);
        if (!TextUtils.isEmpty(key)) {
            if (!TextUtils.equals(key, strings.StringDecoder.xorToString(new byte[]{}, ""))) {
                c1KYYYS_fruits(AppEventsLogger.newLogger(context));
            }
        }
    }

    public static AppEventsLogger iS4zbDd_fruits() {
        return etfuqoX_fruits;
    }

    private static void c1KYYYS_fruits(AppEventsLogger fbLogger) {
        XrBYUC7_fruits_2.etfuqoX_fruits = fbLogger;
    }


}
