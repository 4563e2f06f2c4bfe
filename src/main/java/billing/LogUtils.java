/*
 * Wraps android.util.Log so debug, verbose and error messages are all dropped while a static flag
 * is off; the flag starts on until BillingHelper.init sets it from the app's debuggable flag.
 */
package billing;

import android.util.Log;

/**
 * 日志工具
 */

public class LogUtils {
    private static boolean DEBUG = true;

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static boolean isEnabled() {
        return DEBUG;
    }

    public static void d(String tag, String msg) {
        if (!DEBUG) {
            return;
        }

        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (!DEBUG) {
            return;
        }

        Log.v(tag, msg);
    }

    /**
     * Error logs are gated as well, so they too are dropped whenever the flag is off.
     */
    public static void e(String tag, String msg) {
        if (!DEBUG) {
            return;
        }

        Log.e(tag, msg);
    }
}
