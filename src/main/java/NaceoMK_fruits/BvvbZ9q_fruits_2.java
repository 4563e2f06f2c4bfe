package NaceoMK_fruits;

import android.app.Application;

import java.util.Map;

/** talriTec.SdkConfig under the name the Adjust tracker uses: the app and the event-name to Adjust-token map. */
public class BvvbZ9q_fruits_2 extends talriTec.SdkConfig {

    public static Application OZxw2ad_fruits() {
        return getContext();
    }

    public static Map<String, String> JAsw21c_fruits() {
        return getConversionData();
    }

    public static void BvvbZ9q_fruits(Map<String, String> eventTokens) {
        setConversionData(eventTokens);
    }
}
