/*
 * Gates logging behind a static switch that starts false. v and d both write at Log.d level, and
 * only while the switch is enabled.
 */
package PelroVex;

import android.util.Log;

public class LogUtil {
  private static boolean enabled;

  public static void setEnabled(boolean enabled) {
    LogUtil.enabled = enabled;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static void v(String tag, String msg) {
    if (enabled) {
      Log.d(tag, msg);
    }
  }

  public static void d(String tag, String msg) {
    if (enabled) {
      Log.d(tag, msg);
    }
  }
}
