/*
 * Static aliases that each forward one call unchanged to an inherited PrefsUtils helper.
 */
package NaceoMK_fruits;

import android.content.Context;

import org.json.JSONObject;

/** talriTec.PrefsUtils under the name NaceoMK_fruits.AdjustPrefs, with the names the Adjust tracker calls. */
public class AdjustPrefs extends talriTec.PrefsUtils {

    public static boolean isDebug(Context context) {
        return isDebuggable(context);
    }

    /**
     * Goes to putAndCommitKey, so the store call is the base's commit variant, not a deferred one.
     */
    public static void putString(Context context, String key, String value) {
        putAndCommitKey(context, key, value);
    }

    /**
     * defValue is passed through as given; the absent-key result follows the base getByKey.
     */
    public static String getString(Context context, String key, String defValue) {
        return getByKey(context, key, defValue);
    }

    public static void putJsonValue(JSONObject root, String key, Object value) {
        putJson(root, key, value);
    }
}
