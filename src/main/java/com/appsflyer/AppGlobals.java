/*
 * Re-exposes the holder's statics under this class name. It adds isDebugMode, which asks
 * PelroVex.AppInfo about the stored application and so depends on init having stored it.
 */
package com.appsflyer;

import android.app.Activity;

import com.facebook.appevents.AppEventsLogger;

/** AppContextHolder under the name com.appsflyer.AppGlobals. */
public class AppGlobals extends AppContextHolder {

    public static Activity getCurrentActivity() {
        return AppContextHolder.getCurrentActivity();
    }

    public static AppEventsLogger getAppEventsLogger() {
        return AppContextHolder.getAppEventsLogger();
    }

    public static boolean isDebugMode() {
        return PelroVex.AppInfo.isDebuggable(getContext());
    }
}
