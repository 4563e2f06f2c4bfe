package com.appsflyer;

import android.app.Activity;

import com.facebook.appevents.AppEventsLogger;

/** XrBYUC7_fruits_2 under the name com.appsflyer.AppGlobals. */
public class AppGlobals extends XrBYUC7_fruits_2 {

    public static Activity getCurrentActivity() {
        return TortaNex();
    }

    public static AppEventsLogger getAppEventsLogger() {
        return iS4zbDd_fruits();
    }

    public static boolean isDebugMode() {
        return PelroVex.AppInfo.isDebuggable(getContext());
    }
}
