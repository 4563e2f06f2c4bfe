package com.appsflyer;

import android.util.Log;

/** PelroVex.LogUtil under the name com.appsflyer.bqZKgs6_fruits_2; talriTec() is isEnabled(). */
public class bqZKgs6_fruits_2 extends PelroVex.LogUtil {

    public static boolean talriTec() {
        return isEnabled();
    }

    public static void e(String tag, String msg) {
        if (isEnabled()) {
            Log.e(tag, msg);
        }
    }
}
