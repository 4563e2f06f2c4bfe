/*
 * Static pass-throughs to AppGlobals for the application, debug mode, handler, current activity
 * and Facebook event logger, plus a direct debuggable check on a context's application flags.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.appsflyer.AppGlobals;
import com.facebook.appevents.AppEventsLogger;

public class AppContext {

    public static Application getContext() {
        return AppGlobals.getContext();
    }

    public static boolean isDebugMode() {
        return AppGlobals.isDebugMode();
    }

    public static Handler getHandler() {
        return AppGlobals.getHandler();
    }

    public static Activity getCurrentActivity() {
        return AppGlobals.getCurrentActivity();
    }

    // flags & 2 is ApplicationInfo.FLAG_DEBUGGABLE
    public static boolean isDebuggable(Context context) {
        // Example: flags of 6 give 6 & 2 = 2, so this returns true; flags of 4 give 0, so it
        // returns false.
        return (0 != (context.getApplicationInfo().flags & 2));
    }

    public static AppEventsLogger getAppEventsLogger() {
        return AppGlobals.getAppEventsLogger();
    }

    // the main-thread handler and the current activity, under the names the ad helpers call
    public static class Holder extends AppGlobals {

        /**
         * Resolves to the getCurrentActivity that Holder inherits from AppGlobals, the same call
         * the outer getCurrentActivity makes.
         */
        public static Activity getActivity() {
            return getCurrentActivity();
        }
    }
}
