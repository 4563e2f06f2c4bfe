/*
 * A package-private check that asks AppUtils.checkAppInstalled about AppUtils.targetPackage,
 * reading that field again on each call.
 */
package utils;

import android.content.Context;

/** Whether the target app that AppUtils's intents prefer is installed. */
class TargetAppChecker {

    static boolean isInstalled(Context context) {
        return AppUtils.checkAppInstalled(context, AppUtils.targetPackage);
    }
}
