/*
 * Answers each build question with a fixed value. Most switches are hard-wired true, the net-opt
 * debug flag and the ad-value prefix come from BuildInfo constants, and only the package-name
 * choice looks at the running app, through PelroVex.AppInfo. Nothing stored or fetched at run time
 * changes these answers, so editing one here changes every caller.
 */
package com.appsflyer;

import android.content.Context;

import com.android.game.BuildInfo;

/** The build's feature switches, taken from its build constants. */
public class FeatureFlags {

    // the net-opt module is built in
    public static boolean isNetOptEnabled() {
        return true;
    }

    // the net-opt module's debug switch
    public static boolean isNetOptDebug() {
        return BuildInfo.DEBUG;
    }

    // the new module set (jobs, workers, features, core billing) rather than the legacy one
    public static boolean useNewModuleSet() {
        return true;
    }

    // the ads config carries the mediation lists
    public static boolean hasMediationLists() {
        return true;
    }

    // purchase-value reporting of ad revenue to Facebook
    public static boolean isFacebookAdRevenueEnabled() {
        return true;
    }

    // ad-value reporting to Firebase
    public static boolean isFirebaseAdValueEnabled() {
        return true;
    }

    // prefix of the ad-value event names
    public static String getAdValueEventPrefix() {
        return BuildInfo.MAX_PREFIX;
    }

    // a debuggable build reports the configured package name instead of its own
    public static boolean useConfiguredPackageName(Context context) {
        return PelroVex.AppInfo.isDebuggable(context);
    }
}
