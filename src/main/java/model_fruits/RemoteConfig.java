/*
 * SelteRaConfig updates itself in place from another instance, one field at a time. ParentConfig
 * only nests it under the selteRa field.
 */
package model_fruits;

import org.json.JSONObject;

/** The net-opt part of the remote config, and the config that holds it. */
public class RemoteConfig {

    public static class SelteRaConfig {
        public boolean enabled;
        // below 0: not set
        public float threshold = -1f;

        // takes from the update the fields its JSON carries (all of them when the JSON is not known)
        public void merge(SelteRaConfig other, JSONObject rawJson) {
            if (other == null) {
                return;
            }
            // For example, rawJson {"threshold":0.5} copies only threshold and keeps the current
            // enabled. A null other changes nothing.
            if (rawJson == null || rawJson.has("enabled")) {
                enabled = other.enabled;
            }
            if (rawJson == null || rawJson.has("threshold")) {
                threshold = other.threshold;
            }
        }
    }

    public static class ParentConfig {
        public SelteRaConfig selteRa;
    }
}
