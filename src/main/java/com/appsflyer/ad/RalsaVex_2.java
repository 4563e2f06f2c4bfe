package com.appsflyer.ad;

import android.content.Context;

import com.appsflyer.XrBYUC7_fruits_2;

/** XrBYUC7_fruits_2 under the name com.appsflyer.ad.RalsaVex_2; Msutyd2_fruits is AppContext.isDebuggable. */
public class RalsaVex_2 extends XrBYUC7_fruits_2 {

    public static boolean Msutyd2_fruits(Context context) {
        return AppContext.isDebuggable(context);
    }
}
