/*
 * Static helpers over one lazily opened private SharedPreferences file, plus helpers that put
 * values into a JSONObject. The typed putAndCommitKey overloads write one value and commit it at
 * once. The getByKey overloads read it back, falling back to the caller's default. Every
 * preference helper returns early or returns the default when the context is null, and each shares
 * the same cached SharedPreferences instance. The putJson overloads print and swallow any
 * exception from JSONObject.put, so callers never see a failure.
 */
package talriTec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import decode_fruits.StringDecoder;

import org.json.JSONObject;

/**
 * commit is used on purpose instead of apply, so this suppresses the lint warning about it for the
 * whole class.
 */
@SuppressLint("ApplySharedPref")
public class PrefsUtils {

    /**
     * Cached on first use; later calls reuse it even if they pass a different Context.
     */
    private static SharedPreferences prefs;

    /**
     * synchronized so that two threads calling at once open and cache only one instance.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (prefs == null) {
            // The file name is the package name with a decoded suffix appended, so each app that
            // uses this class gets its own file.
            prefs = context.getSharedPreferences(context.getPackageName() + StringDecoder.xorToString(new byte[] {}, ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putAndCommitKey(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        // commit writes to disk synchronously and blocks the calling thread; its boolean result is
        // ignored, so a failed write goes unreported.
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
     * If the key holds another type, for example a String, getInt throws ClassCastException and
     * the default is returned instead.
     */
    public static int getByKey(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return getSharedPreferences(context).getInt(key, defaultValue);
        } catch (ClassCastException otherType) {
            return defaultValue;
        }
    }

    /**
     * Unlike the int, long and String readers, this one has no ClassCastException catch, so a type
     * mismatch reaches the caller.
     */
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
        try {
            return getSharedPreferences(context).getLong(key, defaultValue);
        } catch (ClassCastException otherType) {
            return defaultValue;
        }
    }

    public static String getByKey(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return getSharedPreferences(context).getString(key, defaultValue);
        } catch (ClassCastException otherType) {
            return defaultValue;
        }
    }

    /**
     * Like the float reader, this has no ClassCastException catch.
     */
    public static Boolean getByKey(Context context, String key, Boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Unlike the preference helpers, this has no null check, so the context must be non-null.
     */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * With Android's JSONObject, a null value removes the key instead of storing it.
     */
    public static void putJson(JSONObject root, String key, Object value) {
        try {
            root.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject root, String key, String value) {
        try {
            root.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject root, String key, boolean value) {
        try {
            root.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject root, String key, long value) {
        try {
            root.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject root, String key, int value) {
        try {
            root.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONObject rejects NaN and infinite doubles with a JSONException; here that is only printed,
     * and root is left unchanged for this key.
     */
    public static void putJson(JSONObject root, String key, double value) {
        try {
            root.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
