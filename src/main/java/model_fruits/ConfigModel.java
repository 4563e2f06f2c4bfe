/*
 * Plain holders whose public fields take the config's keys. Nothing here parses or checks the
 * values, so an absent key leaves its field null.
 */
package model_fruits;

import java.util.List;
import java.util.Map;

/** The app's remote config, as selvano.ConfigManager reads it. */
public class ConfigModel {

    public static class ConfigData {
        public String version;
        // business parameter name -> its values; ConfigManager hands one of them to Adjust
        public Map<String, Map<String, String>> businessParams;
        // the sub-configs ConfigManager hands on as JSON: the report store's and the ad facade's
        public Map<String, Object> reportConfig;
        public Map<String, Object> collectConfig;
        /**
         * The fallback twin of collectConfig, kept in its own field so that both can be present at
         * once.
         */
        public Map<String, Object> fallbackCollectConfig;
        public Map<String, Object> eventSwitchConfig;
        public Map<String, Object> eventOneSwitchConfig;
        // an array: the facade hands it to the icon placements (ads.AdManager.handleNativeConfig)
        public List<Object> pageViewConfig;
        public Map<String, Object> initRequestConfig;
        public ThresholdConfig thresholdConfig;
        // the typed switches the game looks up
        public Map<String, Object> extendParams;
        public Map<String, Object> rawConfig;
        public Map<String, Object> fallbackRawConfig;
    }

    /**
     * Holds one float, which stays 0 unless set, so an unset threshold looks the same as a
     * threshold of zero.
     */
    public static class ThresholdConfig {
        public float value;
    }
}
