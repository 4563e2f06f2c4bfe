/*
 * Typed lookups on a JSONObject that return the caller's default instead of throwing. Each getter
 * checks has(key), calls the matching org.json getter, and falls back to the default when the key
 * is absent, the value cannot be converted, or jsonObject is null, since the resulting exception
 * is caught.
 */
package util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* 从 JSONObject 中安全获取数据，避免空指针。
*/
public class JsonUtils {

    public static int getInt(JSONObject jsonObject, String key, int defaultNumber) {
        try {
            // has is true for a key mapped to JSONObject.NULL, and getInt then throws, so the
            // default comes back; a numeric string such as "42" is coerced to 42.
            if(jsonObject.has(key)) {
                return jsonObject.getInt(key);
            }
        }catch (Exception ignored){
        }
        return defaultNumber;
    }

    public static long getLong(JSONObject jsonObject, String key, long defaultNumber) {
        try {
            if(jsonObject.has(key)) {
                // A fractional number such as 3.9 is truncated to 3 rather than falling back to
                // the default.
                return jsonObject.getLong(key);
            }
        }catch (Exception ignored){
        }
        return defaultNumber;
    }

    public static double getDouble(JSONObject jsonObject, String key, double defaultNumber) {
        try {
            if(jsonObject.has(key)) {
                return jsonObject.getDouble(key);
            }
        }catch (Exception ignored){
        }
        return defaultNumber;
    }

    public static boolean getBoolean(JSONObject jsonObject, String key, boolean defaultValue) {
        try {
            if(jsonObject.has(key)) {
                return jsonObject.getBoolean(key);
            }
        }catch (Exception ignored){
        }
        return defaultValue;
    }

    public static String getString(JSONObject jsonObject, String key, String defaultString) {
        try {
            if(jsonObject.has(key)) {
                // getString turns non-string values into text, so a stored number 5 returns "5",
                // not the default.
                return jsonObject.getString(key);
            }
        }catch (Exception ignored){
        }
        return defaultString;
    }


    public static JSONArray getJSONArray(JSONObject jsonObject, String key, JSONArray defaultJsonArray) {
        try {
            if(jsonObject.has(key)) {
                // A present key whose value is not an array yields the default, not an empty
                // array.
                return jsonObject.getJSONArray(key);
            }
        }catch (Exception ignored){
        }
        return defaultJsonArray;
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String key, JSONObject defaultJsonObject) {
        try {
            if(jsonObject.has(key)) {
                return jsonObject.getJSONObject(key);
            }
        }catch (Exception ignored){
        }
        return defaultJsonObject;
    }
}
