/*
 * A plain result object. ConfigCenter.init builds one with an empty Data, whose config is null, to
 * reapply the stored config.
 */
package response_fruits;

import model_fruits.ConfigModel;

/** The server's answer to the config request: its data holds the app's config. */
public class ConfigResponse {
    public Data data;

    public static class Data {
        public ConfigModel.ConfigData config;
    }
}
