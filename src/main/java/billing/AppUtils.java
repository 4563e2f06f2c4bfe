/*
 * Static helpers for an Android app: a lazily opened private SharedPreferences store with typed
 * put and get pairs, checks on the environment (active connection kind, proxy system properties,
 * network interface names, the debuggable flag), launching other apps, reading manifest meta-data,
 * and blocking HTTP GET and POST calls that return the body as one string. Every preference call
 * funnels through getSharedPreferences, so the first Context passed in fixes which file all later
 * calls use. Apart from that cached store the methods keep no state. The HTTP helpers block the
 * calling thread, so they need a background thread, since Android rejects network I/O on the main
 * thread.
 */
package billing;

import static decoder.StringDecoder.xorToString;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

@SuppressLint("ApplySharedPref")
public class AppUtils {
    /**
     * Created once and shared by every preference call; it is opened from whichever Context first
     * reaches getSharedPreferences.
     */
    private static SharedPreferences prefs;

    /**
     * Synchronized so two threads racing on first use cannot both create and assign the store. The
     * file name is the package name plus a fixed suffix from xorToString, so each app using this
     * code gets its own file.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName()
                    + xorToString(new byte[]{}, ""), Context.MODE_PRIVATE);
        }

        return prefs;
    }

    /**
     * Each putAndCommitKey overload does nothing for a null Context and otherwise writes with
     * commit, which is synchronous, so the value is on disk before the call returns and the caller
     * waits on file I/O.
     */
    public static void putAndCommitKey(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, float value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putFloat(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Each getByKey overload returns defaultValue when the Context is null or the key is absent;
     * reading a key that was stored with a different type makes SharedPreferences throw
     * ClassCastException.
     */
    public static int getByKey(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    public static float getByKey(Context context, String key, float defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getFloat(key, defaultValue);
    }

    public static long getByKey(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getLong(key, defaultValue);
    }


    public static String getByKey(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * The Boolean default is unboxed for getBoolean, so a null default with a non-null Context
     * throws NullPointerException, while with a null Context the null is returned unchanged.
     */
    public static Boolean getByKey(Context context, String key, Boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Multiplies dp by the screen density and rounds to the nearest pixel, e.g. 10 dp at density
     * 2.625 gives 26.25, which rounds to 26.
     */
    public static int dpToPx(Context context, int size) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(size * scale);
    }

    /**
     * Null or empty input yields an empty string; otherwise every match of the pattern from
     * xorToString becomes a space and the ends are trimmed, so input made only of matches also
     * ends up empty.
     */
    public static String removeNotAnsii(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.replaceAll(xorToString(new byte[]{}, ""), " ").trim();
    }

    /**
     * Returns empty for a null Context or a missing ConnectivityManager. Otherwise each active
     * network kind, and no active network, maps to a fixed label, except mobile, which prefers the
     * APN name from getExtraInfo after cleaning and falls back to a fixed label when that name is
     * null or cleans to empty.
     */
    public static String getNetString(Context ctx) {
        if (ctx == null) {
            return "";
        }
        ConnectivityManager mConnectivityManager = (ConnectivityManager) ctx.getSystemService(xorToString(new byte[]{}, ""));
        if (mConnectivityManager == null) {
            return "";
        }
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return xorToString(new byte[]{}, "");
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String apn = mNetworkInfo.getExtraInfo();
                if (apn != null) {
                    apn = removeNotAnsii(apn);
                }
                if (!TextUtils.isEmpty(apn)) {
                    return apn;
                }

                return xorToString(new byte[]{}, "");
            } else {
                return xorToString(new byte[]{}, "");
            }
        } else {
            return xorToString(new byte[]{}, "");
        }
    }


    /**
     * True when any of four JVM system properties is set at all, whatever its value, so it
     * reflects process-wide proxy settings rather than those of a particular network.
     */
    public static boolean isProxy() {
        Properties properties = System.getProperties();
        String proxyHost = properties.getProperty(xorToString(new byte[]{}, ""));
        String proxyPort = properties.getProperty(xorToString(new byte[]{}, ""));
        String proxyHost2 = properties.getProperty(xorToString(new byte[]{}, ""));
        String proxyPort2 = properties.getProperty(xorToString(new byte[]{}, ""));
        return proxyHost != null || proxyPort != null || proxyHost2 != null || proxyPort2 != null;
    }

    /**
     * Walks every network interface and returns true at the first whose name contains either of
     * two substrings or equals a third; a SocketException while listing is logged and counted as
     * no match.
     */
    public static boolean isVPN() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                String name = networkInterface.getName();
                if (name == null) {
                    name = "";
                }
                if (name.contains(xorToString(new byte[]{}, "")) || name.equals(xorToString(new byte[]{}, "")) || name.contains(xorToString(new byte[]{}, ""))) {
                    return true;
                }
            }
        } catch (SocketException e) {
            Log.e(xorToString(new byte[]{}, ""), xorToString(new byte[]{}, ""));
            return false;
        }
        return false;
    }

    /**
     * Both steps act by reflection on classes and members named by strings from xorToString, each
     * inside its own try so a failure in the first does not stop the second. The first only
     * fetches a constructor taking a String and makes it accessible, creating nothing. The second
     * calls a static method with no arguments and sets a boolean field to true on the object it
     * returns.
     */
    @SuppressLint("PrivateApi")
    public static void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName(xorToString(new byte[]{}, ""));
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName(xorToString(new byte[]{}, ""));
            Method declaredMethod = cls.getDeclaredMethod(xorToString(new byte[]{}, ""));
            declaredMethod.setAccessible(true);
            Object instance = declaredMethod.invoke(null);
            Field declaredField = cls.getDeclaredField(xorToString(new byte[]{}, ""));
            declaredField.setAccessible(true);
            declaredField.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the launch activity of packageName, swapping in a fixed component first for one
     * specific package. A missing launch intent shows one short toast, and any exception,
     * including a null packageName, shows another.
     */
    public static void openApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                if (packageName.equals(xorToString(new byte[]{}, ""))) {
                    intent.setComponent(new ComponentName(xorToString(new byte[]{}, ""), xorToString(new byte[]{}, "")));
                }
                context.startActivity(intent);
            } else {
                Toast.makeText(context,
                        xorToString(new byte[]{103, 13, 90, 66, 68, 87, 67, 21, 19, 85,
                                11, 83, 64, 69, 93, 94, 16, 22, 86, 29, 90, 66, 16},
                                ""), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context,
                    xorToString(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts an app as installed only when it has a launch intent, so a package with no launcher
     * activity reports false, as does any exception.
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns empty when the lookup throws, including when the app has no meta-data bundle, and
     * null when the bundle exists but lacks the key, since Bundle.getString returns null for a
     * missing key.
     */
    public static String getMetaData(Context context, String name) {
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * The int cast keeps the seconds value exact only while it stays at most Integer.MAX_VALUE.
     */
    public static int getCurrentTime() {
        long time = System.currentTimeMillis() / 1000;//转换为秒
        return (int) time;
    }

    /**
     * Sends params as the raw body in the platform default charset; connect and read each time out
     * after 5000 ms. Only HTTP 200 returns the body, and its lines are joined with no separator,
     * so line breaks are lost. Any other status or an IOException yields null.
     */
    public static String postHttp(String url, String params) {
        try {
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
            connection.setRequestMethod(xorToString(new byte[]{}, ""));
            connection.setReadTimeout(5000);  //设置超时时间
            connection.setConnectTimeout(5000);
            connection.setDoInput(true);  //打开输入输出开关
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(params.getBytes());   //把参数写入到输出流中
            outputStream.flush();
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();  //获取输入流
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line = null;
                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null or empty input gives empty. The text becomes bytes in the default charset, is rebuilt
     * as a String using one charset name from xorToString, then form-encoded with another; any
     * failure is swallowed and also returns empty.
     */
    public static String urlEncode(String text) {
        if (text == null || text.equals("")) {
            return "";
        }

        String current = "";
        try {
            current = URLEncoder.encode(new String(text.getBytes(), xorToString(new byte[]{}, "")), xorToString(new byte[]{}, ""));
        } catch (Exception ex) {
        }

        return current;
    }

    /**
     * Returns null unless the status is 200, and joins lines without separators like postHttp, but
     * sets only a 5000 ms connect timeout and catches every Exception.
     */
    public static String httpGet(String url) {
        String result = null;
        try {
            URL urlObj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod(xorToString(new byte[]{}, ""));
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line;
                StringBuilder sb = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Probability is a percentage: 100 or more always hits, 0 or less never does. Otherwise it is
     * compared with a random whole number from 0 to 99, e.g. 30 hits on draws 0 to 29, which is 30
     * of 100 outcomes, while 30.5 also hits on a draw of 30, so fractions round up.
     */
    public static boolean isHitProbability(double probability) {
        if (probability >= 100) {
            return true;
        } else if (probability <= 0) {
            return false;
        } else {
            return probability > Math.floor(Math.random() * 100);
        }
    }

    /**
     * Reads FLAG_DEBUGGABLE from the installed ApplicationInfo, so the result comes from the build
     * setting, not from whether a debugger is attached.
     */
    public static boolean isDebuggable(Context context) {
        int flags = context.getApplicationInfo().flags;
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
