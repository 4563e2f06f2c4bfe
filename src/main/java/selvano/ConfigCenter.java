package selvano;

import response_fruits.ConfigResponse;

/**
 * selvano.ConfigManager under the name the game's bridge calls, with the config members it and
 * WelriNor.SdkManager's config stores use.
 */
public class ConfigCenter extends ConfigManager {

    public static ConfigCenter getInstance() {
        return (ConfigCenter) ConfigManager.getInstance();
    }

    // applies the config stored by an earlier run: a response without a new config makes ConfigManager load it
    public void init() {
        ConfigResponse response = new ConfigResponse();
        response.data = new ConfigResponse.Data();
        handleConfig(response);
    }

    // SdkManager's name for the config's threshold
    public float getFloatValue() {
        return getThreshold();
    }
}
