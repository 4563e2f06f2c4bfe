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

    public static void d(String pre, String msg) {
        if (!DEBUG) {
            return;
        }

        Log.d(pre, msg);
    }

    public static void v(String pre, String msg) {
        if (!DEBUG) {
            return;
        }

        Log.v(pre, msg);
    }

    public static void e(String pre, String msg) {
        if (!DEBUG) {
            return;
        }

        Log.e(pre, msg);
    }
}
