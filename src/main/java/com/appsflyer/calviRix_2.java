package com.appsflyer;

import android.content.Context;

import com.android.game.BuildInfo;

/** The build's feature switches, taken from its build constants. */
public class calviRix_2 {

    // the net-opt module is built in
    public static boolean U4KGqxg_fruits() {
        return true;
    }

    // the net-opt module's debug switch
    public static boolean bqZKgs6_fruits() {
        return BuildInfo.DEBUG;
    }

    // the new module set (jobs, workers, features, core billing) rather than the legacy one
    public static boolean vuFc5uf_fruits() {
        return true;
    }

    // the ads config carries the mediation lists
    public static boolean sollaRia() {
        return true;
    }

    // purchase-value reporting of ad revenue to Facebook
    public static boolean ObreLix() {
        return true;
    }

    // ad-value reporting to Firebase
    public static boolean ValbeVel() {
        return true;
    }

    // prefix of the ad-value event names
    public static String calviRix() {
        return BuildInfo.MAX_PREFIX;
    }

    // a debuggable build reports the configured package name instead of its own
    public static boolean c1KYYYS_fruits(Context context) {
        return PelroVex.AppInfo.isDebuggable(context);
    }
}
