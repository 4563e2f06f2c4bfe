package dialog;

import android.content.Context;

import com.appsflyer.AppContextHolder;

/** The store the dialog's launcher aims at: the app store that installed this app (null when none did). */
class StoreSettings {

    private static final StoreSettings INSTANCE = new StoreSettings();

    static StoreSettings getInstance() {
        return INSTANCE;
    }

    String getStorePackage() {
        Context context = AppContextHolder.getContext();
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }
}
