/*
 * Shows one alert dialog on the activity held by ActivityTracker, with a positive button that
 * launches a target app or URL, a neutral button and cancel handling that can end the process. The
 * singleton keeps the created dialog and a cancelled flag, so only one dialog is visible at a
 * time. Once a dialog without forceExit is cancelled, every later showDialog call returns without
 * showing anything.
 */
package dialog;

import lifecycle.ActivityTracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;

import codec.StringCodec;
import com.appsflyer.AppContextHolder;
import util.AppLauncher;
import util.PackageHelper;

public class AppDialogManager {

    /**
     * Eager singleton, so the dialog fields and cancelled flag are shared by every caller.
     */
    private static final AppDialogManager INSTANCE = new AppDialogManager();
    /**
     * Last dialog created, kept so a new call can see whether it is still showing.
     */
    private Dialog dialog = null;
    private AppCompatDialog appCompatDialog = null;
    /**
     * Set only when a dialog shown with forceExit false is cancelled. Nothing in this class clears
     * it, so it blocks all later dialogs for the life of the process.
     */
    private boolean cancelled = false;

    public static AppDialogManager getInstance() {
        return INSTANCE;
    }

    private AppDialogManager() {
    }

    // Opens the given package, else the given URL, else this app's own package.
    private void handleAction(Activity activity, String packageName, String url) {
        // Launch failures are caught and printed so a failing tap cannot throw out of the click
        // handler.
        try {
            if (!TextUtils.isEmpty(packageName)) {
                // Package name wins: when both a package and a URL are given, the URL is ignored.
                AppLauncher.openTargetApp(activity, packageName, StoreSettings.getInstance().getStorePackage());
            } else if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(StringCodec.xorToString(new byte[]{}, ""), Uri.parse(url));
                activity.startActivity(intent);
            } else {
                // Fallback when both arguments are empty: targets this app's own package, read
                // from the application context.
                AppLauncher.openTargetApp(activity, PackageHelper.getPackageName(AppContextHolder.getContext()), StoreSettings.getInstance().getStorePackage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns silently when the tracker is disabled, an earlier dialog was cancelled, there is no
     * activity, the activity is destroyed, or a dialog is already showing.
     */
    public void showDialog(String msg, final boolean forceExit, final String packageName, final String url) {
            if (!ActivityTracker.getInstance().enabled) {
                return;
            }
            if (cancelled) {
                return;
            }

            // A null or empty message is replaced by a default text so the dialog never shows
            // blank.
            if (TextUtils.isEmpty(msg)) {
                msg = StringCodec.xorToString(new byte[]{}, "");
            }
            final Activity activity = ActivityTracker.getInstance().getActivity();
            if (activity == null) return;
            if (activity instanceof Activity && activity.isDestroyed()) return;

            if (activity instanceof Activity) {
                // Checks both stored dialogs, so at most one dialog is visible even across the two
                // builder types.
                if (this.dialog != null && this.dialog.isShowing()) return;
                if (this.appCompatDialog != null && this.appCompatDialog.isShowing()) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(msg);
                // The click handler captures the activity, package and URL from this call and
                // passes them to handleAction.
                builder.setPositiveButton(StringCodec.xorToString(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleAction(activity, packageName, url);
                    }
                });

                builder.setNeutralButton(StringCodec.xorToString(new byte[]{}, ""),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With forceExit the process ends with status 0. Otherwise the button only
                        // dismisses the dialog and leaves cancelled unchanged, so a later call can
                        // show it again.
                        if (forceExit) {
                            System.exit(0);
                        }
                    }
                });
                // Back press or an outside touch: with forceExit the process ends. Otherwise the
                // cancelled flag is set, which stops all future dialogs.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (forceExit) {
                            System.exit(0);
                        } else {
                            cancelled = true;
                        }
                    }
                });
                // Kept in the field so the isShowing guard above can detect this dialog on the
                // next call.
                this.dialog = builder.create();
                this.dialog.show();
            } else {
                androidx.appcompat.app.AlertDialog.Builder appCompatBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                appCompatBuilder.setMessage(msg);
                appCompatBuilder.setPositiveButton(StringCodec.xorToString(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleAction(activity, packageName, url);
                    }
                });

                appCompatBuilder.setNeutralButton(StringCodec.xorToString(new byte[]{}, ""),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (forceExit) {
                            System.exit(0);
                        }
                    }
                });
                appCompatBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (forceExit) {
                            System.exit(0);
                        } else {
                            cancelled = true;
                        }
                    }
                });
                this.appCompatDialog = appCompatBuilder.create();
                this.appCompatDialog.show();
            }
    }
}
