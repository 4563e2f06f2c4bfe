/*
 * Static holder for the Application passed to init and for the latest conversion-data map.
 * setConversionData replaces the map and, when the map is non-empty, notifies ConversionTracker,
 * which tracks only on its first notification.
 */
package talriTec;

import android.app.Application;

import decode_fruits.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SdkConfig {
    private static Application application;
    private static Map<String, String> conversionData = new HashMap<>();
    private static Set<String> stringSet = new HashSet<>();

    /**
     * value must be non-null; every occurrence of the decoded string is removed.
     */
    public static String removeToken(String value) {
        return value.replace(StringDecoder.xorToString(new byte[] {}, ""), "");
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * Returns null until init has been called.
     */
    public static Application getContext() {
        return application;
    }

    /**
     * A null map is ignored and the previous map is kept; the map is stored by reference, not
     * copied.
     */
    public static void setConversionData(Map<String, String> map) {
        if (map != null) {
            conversionData = map;
            if(!map.isEmpty()) {
                ConversionTracker.getInstance().onConversionDataReceived();
            }
        }
    }
    public static Map<String, String> getConversionData() {
        return conversionData;
    }
    public static Set<String> getStringSet() {
        return stringSet;
    }
}
