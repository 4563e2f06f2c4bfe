package config;

/** utils.AppUtils under the name config.ConfigStore. */
public class ConfigStore extends utils.AppUtils {
}
