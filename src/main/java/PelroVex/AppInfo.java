/*
 * Answers questions about the running app and its platform: the archive comment of its installed
 * APK, the OS release, the locale language, the version name and code, the package name and the
 * debuggable flag. The version lookups all go through getPackageInfo, which queries PackageManager
 * for the context's own package.
 */
package PelroVex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.appsflyer.FeatureFlags;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import codec_fruits.StringCodec;

public class AppInfo {

    /**
     * Opens the installed APK as a ZIP and returns its archive comment. Below KitKat, or when
     * reading throws IOException, it falls through to the StringCodec-built string.
     * try-with-resources closes the ZipFile on every path.
     */
    public static String getApkComment(Context context){
        File apkFile = new File(context.getPackageCodePath());
        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                try (ZipFile zipFile = new ZipFile(apkFile)) {
                    return zipFile.getComment();
                }
            }
        }catch (IOException e) {
            e.printStackTrace();

        }
        return  StringCodec.xorToString(new byte[]{}, "");
    }


    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info.versionName;
    }

    public static int getVerCode(Context context) {
        int currentVersion = Build.VERSION.SDK_INT;
        int versionCode = 0;
        // From P on, the code is read through getLongVersionCode, and older levels use the int
        // versionCode field. Both values pass through a string before parseInt.
        if(currentVersion >= Build.VERSION_CODES.P){
            versionCode = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));;
        }else {
            versionCode =  Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode)) ;
        }
        return versionCode;
    }

    public static String getPackageName(Context context) {
        // FeatureFlags decides whether the name configured in AppConfig replaces the name the
        // context reports.
        if(FeatureFlags.useConfiguredPackageName(context)){
            return  selvano.AppConfig.getInstance().getPackageName();
        }
        return context.getPackageName();
    }

    /**
     * Returns null when the lookup throws NameNotFoundException. Flag 0 asks for no extra package
     * data.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo info = null;
        PackageManager manager = context.getPackageManager();
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }
    
    public static boolean isDebuggable(Context context) {
        return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }
    
}
