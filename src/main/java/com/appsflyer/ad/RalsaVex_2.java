package com.appsflyer.ad;

import android.content.Context;

import com.appsflyer.AppContextHolder;

/** AppContextHolder under the name com.appsflyer.ad.RalsaVex_2; Msutyd2_fruits is AppContext.isDebuggable. */
public class RalsaVex_2 extends AppContextHolder {

    public static boolean Msutyd2_fruits(Context context) {
        return AppContext.isDebuggable(context);
    }
}
