package core;

import android.content.Context;

/** PelroVex.AppInfo under the name core.BuildUtils; isDebugBuild is isDebuggable. */
public class BuildUtils extends PelroVex.AppInfo {

    public static boolean isDebugBuild(Context context) {
        return isDebuggable(context);
    }
}
