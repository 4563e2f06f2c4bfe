/*
 * Static aliases that forward unchanged to SdkConfig's inherited getters and setter.
 */
package NaceoMK_fruits;

import android.app.Application;

import java.util.Map;

/** talriTec.SdkConfig under the name the Adjust tracker uses: the app and the event-name to Adjust-token map. */
public class AdjustSettings extends talriTec.SdkConfig {

    public static Application getApplication() {
        return getContext();
    }

    public static Map<String, String> getEventTokens() {
        return getConversionData();
    }

    /**
     * Goes to setConversionData, so a later getEventTokens reads whatever that same store holds.
     */
    public static void setEventTokens(Map<String, String> eventTokens) {
        setConversionData(eventTokens);
    }
}
