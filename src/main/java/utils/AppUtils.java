/*
 * Keeps app settings in one private SharedPreferences store and offers typed put/get overloads;
 * string values pass through encryptString and decryptString with the package name as salt.
 * saveFile and loadFile use the same cipher pair for private files, so anything written encrypted
 * must be read back with the same salt. The rest are standalone helpers: network, proxy and VPN
 * checks, intent building that turns an order string into a uriPrefix URI and prefers an activity
 * in targetPackage, HTTP POST, deflate plus Base64, JSON to map, a percentage draw and
 * process-name lookup. Shared state is limited to the cached sharedPrefs and processName statics.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.appsflyer.SdkLog;

import crypto.LegacyCipher;
import crypto.SecureCipher;
import strings.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

import org.json.JSONObject;

/**
 * Every write uses commit(), which blocks until the value is on disk, so a get right after a put
 * sees the new value; the annotation silences the lint hint that prefers apply().
 */
@SuppressLint("ApplySharedPref")
public class AppUtils {

    /**
     * Created lazily by getSharedPreferences and reused for the life of the process; the Context
     * passed on the first call decides which store it is.
     */
    private static SharedPreferences sharedPrefs;

    /**
     * Package name that buildTargetIntent looks for among the resolved handlers, to make the
     * intent explicit.
     */
    static String targetPackage = StringDecoder.xorToString(new byte[]{}, "");
    /**
     * Prepended to the order string to form the data URI of the intents built in
     * buildTargetIntent.
     */
    public static String uriPrefix = StringDecoder.xorToString(new byte[]{}, "");
    /**
     * Log tag used by isHitProbability.
     */
    private static String TAG = StringDecoder.xorToString(new byte[]{}, "");

    /**
     * Synchronized so two threads making the first call cannot open the store twice; the file name
     * is the package name plus a suffix from StringDecoder, and later Contexts are ignored once it
     * is cached.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences(context.getPackageName() + StringDecoder.xorToString(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return sharedPrefs;
    }

    /**
     * All put overloads do nothing on a null context and ignore the boolean that commit() returns,
     * so a failed write is silent.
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
        // Only strings are encrypted before storing. On API 23 and up a cipher failure makes
        // encryptString return "", and that empty string is what gets stored.
        value = encryptString(context, value, context.getPackageName());
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * All getters return defValue unchanged when context is null, without touching the store.
     */
    public static int getByKey(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        return getSharedPreferences(context).getInt(key, defValue);
    }

    public static float getByKey(Context context, String key, float defValue) {
        if (context == null) {
            return defValue;
        }
        return getSharedPreferences(context).getFloat(key, defValue);
    }

    /**
     * getLong throws ClassCastException when the key holds another type, for example an int stored
     * by the int overload; that case falls back to defValue. The int and float getters have no
     * such guard.
     */
    public static long getByKey(Context context, String key, long defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            return getSharedPreferences(context).getLong(key, defValue);
        } catch (ClassCastException otherType) {
            return defValue;
        }
    }

    public static String getByKey(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        // Reads with a null default so defValue is never passed through decryptString; only a
        // stored value is decrypted. If the salt check fails, decryptString returns "" rather than
        // defValue.
        String value = getSharedPreferences(context).getString(key, null);
        value = value == null ? defValue : decryptString(context, value, context.getPackageName());

        return value;
    }

    public static Boolean getByKey(Context context, String key, Boolean defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            // Same ClassCastException fallback as the long getter, for a key that holds a
            // non-boolean value.
            return getSharedPreferences(context).getBoolean(key, defValue);
        } catch (ClassCastException otherType) {
            return defValue;
        }
    }

    /**
     * Converts dp to px.
     */
    public static int dpToPx(Context context,int dpValue) {
        // Example: density 1.5 and dpValue 3 give 4.5, which Math.round turns into 5 px; density
        // 2.0 and 16 dp give 32 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    /**
     * Replaces the characters matched by the pattern with spaces and trims the result.
     */
    public static String removeNotAnsii(String str) {
        String text = "";
        // Null and empty input both return "" before the pattern is applied.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String regex = StringDecoder.xorToString(new byte[]{}, "");
        // Each match becomes a space, and trim() then removes spaces left at either end.
        text = str.replaceAll(regex, " ").trim();
        return text;
    }

    /**
     * Network status
     */
    public static String getNetString(Context context) {
        if (context == null) {
            return "";
        }
        // Returns "" when context is null or the service is unavailable; otherwise it returns one
        // of several fixed labels, or the APN name.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.xorToString(new byte[]{}, ""));
        if (cm == null) {
            return "";
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecoder.xorToString(new byte[]{}, "");
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // On a mobile network the extra info holds the APN name; it is cleaned by
                // removeNotAnsii, and if nothing is left the fixed mobile label is returned
                // instead.
                String apn = netInfo.getExtraInfo();
                if (apn != null) {
                    apn = removeNotAnsii(apn);
                }
                if (TextUtils.isEmpty(apn)) {
                    return StringDecoder.xorToString(new byte[]{}, "");
                } else {
                    return apn;
                }
            } else {
                // Any active network that is neither Wi-Fi nor mobile gets its own label, and no
                // active network gets another.
                return StringDecoder.xorToString(new byte[]{}, "");
            }
        } else {
            return StringDecoder.xorToString(new byte[]{}, "");

        }
    }

    /**
     * Whether any proxy system property is set.
     */
    public static boolean isProxy() {
        // Checks four JVM system properties and returns true as soon as any of them is set,
        // whatever its value. It does not test whether a proxy is reachable.
        Properties properties = System.getProperties();

        String firstProxyProperty = properties.getProperty(StringDecoder.xorToString(new byte[]{}, ""));
        String secondProxyProperty = properties.getProperty(StringDecoder.xorToString(new byte[]{}, ""));
        String thirdProxyProperty = properties.getProperty(StringDecoder.xorToString(new byte[]{}, ""));
        String fourthProxyProperty = properties.getProperty(StringDecoder.xorToString(new byte[]{}, ""));
        if (firstProxyProperty != null || secondProxyProperty != null || thirdProxyProperty != null || fourthProxyProperty != null) {
            return true;
        }

        return false;
    }

    /**
     * VPN
     */
    public static boolean isVPN() {
        try {
            String name = "";
            // Walks every network interface and returns true on the first name that contains one
            // of two substrings or equals a third string. A null name is treated as "".
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                name = intf.getName() != null ? intf.getName() : "";
                if (name.contains(StringDecoder.xorToString(new byte[]{}, "")) || name.equals(StringDecoder.xorToString(new byte[]{}, "")) || name.contains(StringDecoder.xorToString(new byte[]{}, ""))) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            // Any failure while listing interfaces is logged and reported as false, the same as
            // finding no match.
            Log.e(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));
        }
        return false;
    }

    /**
     * Closes the Android P compatibility dialog via reflection.
     */
    public static void closeAndroidPDialog() {
        try {
            // This first block only looks up a constructor and makes it accessible; it never calls
            // it. A failure is printed and does not stop the second block.
            Class aClass = Class.forName(StringDecoder.xorToString(new byte[]{}, ""));
            java.lang.reflect.Constructor constructor = aClass.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Calls a static no-argument method through reflection, with a null receiver, to get
            // an instance, then sets a boolean field on that instance to true. If any step throws,
            // the remaining steps of this block are skipped.
            Class cls = Class.forName(StringDecoder.xorToString(new byte[]{}, ""));
            Method declaredMethod = cls.getDeclaredMethod(StringDecoder.xorToString(new byte[]{}, ""));
            declaredMethod.setAccessible(true);
            Object instance = declaredMethod.invoke(null);
            Field declaredField = cls.getDeclaredField(StringDecoder.xorToString(new byte[]{}, ""));
            declaredField.setAccessible(true);
            declaredField.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the app with the given package name, or shows a toast if it has no launch intent.
     */

    public static void openApp(Context context, String packageName) {
        try {
            // getLaunchIntentForPackage gives null for a package with no launcher entry, which
            // leads to the toast branch.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // For one specific package the launch intent is pinned to an explicit component
                // instead of the default launcher activity.
                if (packageName.equals(StringDecoder.xorToString(new byte[]{}, ""))) {
                    ComponentName cn = new ComponentName(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));
                    intent.setComponent(cn);
                }
                context.startActivity(intent);
            } else {
                Toast.makeText(context, StringDecoder.xorToString(new byte[]{97, 12, 90, 65, 24, 0, 69, 20, 19, 86, 87, 4, 70, 68, 93, 93, 76, 65, 80, 28, 90, 65, 76}, "")
                        , Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception during lookup or launch shows a second toast instead of propagating.
            Toast.makeText(context, StringDecoder.xorToString(new byte[]{}, "")
                    , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Whether the package has a launch intent.
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        boolean value = false;
        try {
            // A package that is installed but has no launcher activity still reports false,
            // because the check relies on the launch intent.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                value = true;
            } else {
                value = false;
            }
        } catch (Exception e) {
            value = false;
        }
        return value;
    }

    /**
     * Gets the value set in the Meta Data
     */
    public static String getMetaData(Context context, String key) {
        try {
            // Three outcomes are possible: the value; null when metaData exists but lacks the key;
            // or "" when metaData is null or the lookup throws, because the exception is caught.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getCurrentTime() {
        // Integer division drops the milliseconds, so 1,234,567 ms becomes 1,234 s.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String postHttp(String api, String content) {
        try {
            URL url = new URL(api);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod(StringDecoder.xorToString(new byte[]{}, ""));

            // Both the connect and read timeouts are 5000 ms; a timeout surfaces as an IOException
            // and the method returns null.
            con.setReadTimeout(5000);
            con.setConnectTimeout(5000);

            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);

            OutputStream out = con.getOutputStream();
            // The body is encoded with the platform default charset.
            out.write(content.getBytes());
            out.flush();

            int connResult = con.getResponseCode();
            SdkLog.v(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, "") + connResult);
            if (connResult == HttpURLConnection.HTTP_OK) {
                InputStream in = con.getInputStream();

                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder result = new StringBuilder();
                String line;
                // readLine strips line breaks, so a multi-line response comes back joined into one
                // line.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                return result.toString();
            } else {
                SdkLog.v(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, "") + connResult + StringDecoder.xorToString(new byte[]{}, "") + api);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * On API 23 and up, a separator and the salt are appended before encryption, unless the salt
     * is empty, so decryptString can later check the suffix; any failure returns "". Below API 23,
     * LegacyCipher is keyed with the package name and the salt argument is not used.
     */
    public static String encryptString(Context context, String text, String salt) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                text = (!TextUtils.isEmpty(salt) ? text + StringDecoder.xorToString(new byte[]{}, "") + salt : text);
                text = SecureCipher.getInstance(context).encrypted(text, null);
                return text;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            text = LegacyCipher.encrypt(text, context.getPackageName());
        }
        return text;

    }

    /**
     * Reverses encryptString. Example: "abc" with salt "pkg" was stored as the ciphertext of "abc"
     * + separator + "pkg"; decryption yields that string, it ends with separator + "pkg", and
     * cutting at lastIndexOf leaves "abc".
     */
    public static String decryptString(Context context, String encrypted, String salt) {
        // Null or empty input returns "" before any cipher is created.
        if (TextUtils.isEmpty(encrypted)) {
            return "";
        }
        String result = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                result = SecureCipher.getInstance(context).decrypted(encrypted, null);
                // An empty decryption result skips the suffix check and is returned as "".
                if (!TextUtils.isEmpty(salt) && !TextUtils.isEmpty(result)) {
                    String saltWithOne = StringDecoder.xorToString(new byte[]{}, "") + salt;

                    if (result.endsWith(saltWithOne)) {
                        result = result.substring(0, result.lastIndexOf(saltWithOne));
                    } else {
                        // A result that lacks the expected suffix is discarded as "", so text
                        // encrypted under another salt, or with none, does not leak through.
                        result = "";
                    }
                }
            } catch (Exception e) {
                // A decryption exception leaves result at its initial "".
                e.printStackTrace();
            }
        } else {
            result = LegacyCipher.decrypt(encrypted, context.getPackageName());
        }
        return result;
    }

    /**
     * @param encrypt true encrypt, false plain text
     */

    public static void saveFile(Context context, String name, String content, boolean encrypt) {

        BufferedWriter bw = null;
        try {
            // MODE_PRIVATE replaces any existing file with the same name rather than appending.
            FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE);
            bw = new BufferedWriter(new OutputStreamWriter(fos));
            if (encrypt) {
                // Encrypts with the package name as salt, matching what loadFile passes when
                // decrypting.
                content = encryptString(context, content, context.getPackageName());
            }

            bw.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param decrypted true decrypted, false plain text
     */

    public static String loadFile(Context context, String name, boolean decrypted) {
        BufferedReader br = null;
        StringBuilder result = new StringBuilder();
        try {
            // A missing or unreadable file returns null, while an empty file gives "" or, when
            // decrypting, ""; callers can tell the two cases apart.
            FileInputStream fis = context.openFileInput(name);
            br = new BufferedReader(new InputStreamReader(fis));

            String line;
            while ((line = br.readLine()) != null) {
                // Line breaks are dropped, so plain multi-line content comes back joined.
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (decrypted) {
            // Decrypts with the package name as salt, the same salt saveFile uses.
            return decryptString(context, result.toString(), context.getPackageName());
        }
        return result.toString();
    }

    /**
     *
     * @param percent 0-100.
     * @return whether a random draw in [0, 100) falls at or below percent
     */
    public static boolean isHitProbability(double percent) {
        // Values at or above 100 always hit and values at or below 0 never do, without drawing a
        // random number.
        if (percent >= 100) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return true;
        }
        if (percent <= 0) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return false;
        }

        // Math.random() is in [0, 1), so the draw is in [0, 100). Example: with percent 30, a draw
        // of 29.9 or 30.0 hits and 30.5 misses. A NaN percent fails every comparison and returns
        // false.
        double randomNumber = Math.random() * 100;
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + percent + StringDecoder.xorToString(new byte[]{}, "")+randomNumber);
        if (percent >= randomNumber) {
            return true;
        }

        return false;
    }

    public static Map<String, String> parseJsonStrToMap(String jsonStr) {
        // Null or empty input returns null, and so does any JSON parse error; a valid but empty
        // object returns an empty map.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        Map<String, String> map = null;
        try {
            JSONObject configJsonObj = new JSONObject(jsonStr);
            map = new HashMap<>();
            for (Iterator<String> iter = configJsonObj.keys(); iter.hasNext(); ) {
                String key = iter.next();
                // Empty keys are skipped. getString turns numbers and booleans into their text
                // form and nested objects into JSON text.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                map.put(key, configJsonObj.has(key) ? configJsonObj.getString(key) : "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return map;
    }

    // Compression and decompression

    static public String deflateBase64(String source) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The three branches differ in their output. API 26 and up use java.util.Base64, which
        // adds no line breaks; the lower branches use android.util.Base64 DEFAULT, which does add
        // them. Below API 19 the source is encoded with the default charset.
        DeflaterOutputStream def = new DeflaterOutputStream(bos);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                def.write(source.getBytes(StandardCharsets.UTF_8));
                // finish() must run before toByteArray so the deflater flushes its final block
                // into bos; reading earlier would give truncated data.
                def.finish();
                return new String(Base64.getEncoder().encode(bos.toByteArray()), StandardCharsets.UTF_8);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                def.write(source.getBytes(StandardCharsets.UTF_8));
                def.finish();
                return new String(android.util.Base64.encode(bos.toByteArray(), android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
            } else {
                def.write(source.getBytes());
                def.finish();
                return new String(android.util.Base64.encode(bos.toByteArray(), android.util.Base64.DEFAULT));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Closing the deflater after finish() writes nothing more to bos, so the returned
                // string is complete.
                def.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    static public String inflateBase64(String source) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InflaterOutputStream inf = new InflaterOutputStream(bos);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The basic java.util decoder rejects line separators, so text encoded by the
                // DEFAULT branches makes this throw, and the catch then returns null.
                byte[] bytes = Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8));
                // The inflater writes decompressed bytes into bos as it consumes input, so bos
                // holds the output before close.
                inf.write(bytes);
                return new String(bos.toByteArray(), StandardCharsets.UTF_8);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                byte[] bytes = android.util.Base64.decode(source.getBytes(StandardCharsets.UTF_8), android.util.Base64.DEFAULT);
                inf.write(bytes);
                return new String(bos.toByteArray(), StandardCharsets.UTF_8);
            } else {
                byte[] bytes = android.util.Base64.decode(source.getBytes(), android.util.Base64.DEFAULT);
                inf.write(bytes);
                return new String(bos.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                inf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static Intent buildTargetIntent(Context context, String order, boolean checkTargetInstall, String eventName) {
        // Returns null only when the install check is requested and TargetAppChecker.isInstalled
        // reports false.
        if (checkTargetInstall && !TargetAppChecker.isInstalled(context)) {
            return null;
        }
        String packageName = context.getPackageName();
        // Drops the first four characters and replaces dots with underscores. Example:
        // "com.example.app" becomes "example.app" and then "example_app"; a name of four
        // characters or fewer is only changed by the dot replacement.
        if (packageName.length() > 4) {
            packageName = packageName.substring(4, packageName.length());
        }
        packageName = packageName.replace('.', '_');
        // An order that is non-empty and differs from the package name gets a separator and the
        // transformed package name appended, plus a second separator and eventName when that is
        // non-empty. Otherwise the order is replaced by the raw package name.
        if (!TextUtils.isEmpty(order) && !TextUtils.equals(order, context.getPackageName())) {
            order = order + StringDecoder.xorToString(new byte[]{}, "") + packageName;
            if (!TextUtils.isEmpty(eventName)) {
                order += StringDecoder.xorToString(new byte[]{}, "") + eventName;
            }
        } else {
            order = context.getPackageName();
        }
        Intent intent = new Intent(StringDecoder.xorToString(new byte[]{}, ""),
                Uri.parse(uriPrefix + order));
        // NEW_TASK lets a non-activity Context start it; CLEAR_TOP and RESET_TASK_IF_NEEDED bring
        // an existing task to the front instead of stacking duplicates.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Prefer the target package's activity when it handles the intent
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        // Only the first handler from targetPackage is used. If none matches, the intent stays
        // implicit and the system picks the handler; with no handler at all, startActivity throws
        // and the callers catch it.
        for (ResolveInfo resolveInfo : list) {
            String handlerPackage = resolveInfo.activityInfo.applicationInfo.packageName;
            if (TextUtils.equals(handlerPackage, targetPackage)) {
                ActivityInfo activity = resolveInfo.activityInfo;
                intent.setComponent(new ComponentName(activity.applicationInfo.packageName, activity.name));
                break;
            }
        }
        return intent;
    }

    /**
     * Overloaded from the private version only by the position of eventName and the boolean. Here
     * the package name is not appended, and eventName is concatenated even when empty or null,
     * where null becomes the text "null".
     */
    public static Intent buildTargetIntent(Context context, String order, String eventName, boolean checkTargetInstall) {
        if (checkTargetInstall && !TargetAppChecker.isInstalled(context)) {
            return null;
        }

        if (!TextUtils.isEmpty(order) && !TextUtils.equals(order, context.getPackageName())) {
            order = order + StringDecoder.xorToString(new byte[]{}, "") + eventName;
        } else {
            order = context.getPackageName();
        }
        Intent intent = new Intent(StringDecoder.xorToString(new byte[]{}, ""),
                Uri.parse(uriPrefix + order));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Prefer the target package's activity when it handles the intent
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : list) {
            String handlerPackage = resolveInfo.activityInfo.applicationInfo.packageName;
            if (TextUtils.equals(handlerPackage, targetPackage)) {
                ActivityInfo activity = resolveInfo.activityInfo;
                intent.setComponent(new ComponentName(activity.applicationInfo.packageName, activity.name));
                break;
            }
        }
        return intent;
    }

    public static void openTargetApp(Activity context, String order, String eventName) {
        try {
            // Uses the private overload with the install check on, so nothing starts when the
            // target is absent.
            Intent intent = buildTargetIntent(context, order, true, eventName);
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openUrl(Activity context, String url) {
        try {
            // A null or finishing activity is skipped, because starting from a finishing activity
            // can fail. A missing handler throws and is swallowed below.
            if (context != null && !context.isFinishing()) {
                Intent intent = new Intent(StringDecoder.xorToString(new byte[]{}, ""), Uri.parse(url));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void openAppOrUri(Activity context, String order, String eventName) {
        try {
            // Passes false, so the install check is skipped and the intent is built even when
            // targetPackage is absent; it then resolves to whatever app handles the URI.
            Intent intent = buildTargetIntent(context, order, eventName, false);
            if (intent != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(StringDecoder.xorToString(new byte[]{}, ""),
                        Uri.parse(StringDecoder.xorToString(new byte[]{}, "") + order
                                + StringDecoder.xorToString(new byte[]{}, "") + eventName));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the first non-empty name found; null or empty results are not treated as cached, so
     * the lookup runs again on the next call.
     */
    private static String processName = null;

    public static String getCurrentProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // The first read runs outside the try because readProcessName catches its own exceptions
        // and returns null.
        processName = readProcessName(android.os.Process.myPid());
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int pid = android.os.Process.myPid();
            processName = readProcessName(pid);
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            // Fallback for when the per-process file gives nothing: matches our pid against the
            // running processes that ActivityManager reports. The result can still be null if no
            // match is found.
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.xorToString(new byte[]{}, ""));
            if (am == null) {
                return processName;
            }
            for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // Reads only the first line of a per-pid file whose path is built from two
            // StringDecoder parts around the pid, then trims it. Any error returns null.
            reader = new BufferedReader(new FileReader(StringDecoder.xorToString(new byte[]{}, "") + pid + StringDecoder.xorToString(new byte[]{}, "")));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        boolean result = false;
        String currentName = getCurrentProcessName(context);

        // True only when the process name equals the package name exactly, so any other process
        // name, or a null name, gives false.
        if (TextUtils.equals(context.getPackageName(), currentName)) {
            result = true;
        }

        return result;
    }


}
