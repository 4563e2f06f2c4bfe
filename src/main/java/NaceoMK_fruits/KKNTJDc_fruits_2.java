package NaceoMK_fruits;

import android.content.Context;

import org.json.JSONObject;

/** talriTec.PrefsUtils under the name NaceoMK_fruits.KKNTJDc_fruits_2, with the names the Adjust tracker calls. */
public class KKNTJDc_fruits_2 extends talriTec.PrefsUtils {

    public static boolean isDebug(Context context) {
        return isDebuggable(context);
    }

    public static void ARkrjXn_fruits(Context context, String key, String value) {
        putAndCommitKey(context, key, value);
    }

    public static String BvvbZ9q_fruits(Context context, String key, String defValue) {
        return getByKey(context, key, defValue);
    }

    public static void ARkrjXn_fruits(JSONObject root, String key, Object value) {
        putJson(root, key, value);
    }
}
