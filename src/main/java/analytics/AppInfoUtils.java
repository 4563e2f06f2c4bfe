/*
 * isEnabled is true exactly when the inherited getPackageInfo returns a non-null value.
 */
package analytics;

import android.content.Context;

/** PelroVex.AppInfo under the name analytics.AppInfoUtils; isEnabled tells whether the app's package info can be read. */
public class AppInfoUtils extends PelroVex.AppInfo {

    public static boolean isEnabled(Context context) {
        return getPackageInfo(context) != null;
    }
}
