/*
 * Exposes AppContext.isDebuggable as a static call for the ad package; AdFacade uses it to pass
 * the debug flag to MediationApi.
 */
package com.appsflyer.ad;

import android.content.Context;

import com.appsflyer.AppContextHolder;

/** AppContextHolder for the ad classes, with AppContext.isDebuggable. */
public class AdContextHolder extends AppContextHolder {

    public static boolean isDebuggable(Context context) {
        return AppContext.isDebuggable(context);
    }
}
