/*
 * Error-level logging that is dropped unless the inherited isEnabled() flag is on; isLogEnabled
 * and e both read that same flag.
 */
package com.appsflyer;

import android.util.Log;

/** PelroVex.LogUtil under the name com.appsflyer.SdkLog; isLogEnabled() is isEnabled(). */
public class SdkLog extends PelroVex.LogUtil {

    public static boolean isLogEnabled() {
        return isEnabled();
    }

    public static void e(String tag, String msg) {
        if (isEnabled()) {
            Log.e(tag, msg);
        }
    }
}
