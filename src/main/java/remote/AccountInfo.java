/*
 * A singleton that holds no state of its own: it reads the version from ConfigCenter's current
 * config and the user id from session.UserSession on each call.
 */
package remote;

import model_fruits.ConfigModel;
import selvano.ConfigCenter;

/** The player's account as the SDK knows it: the remote config's version, and the logged-in user's id. */
public class AccountInfo {
    private static final AccountInfo INSTANCE = new AccountInfo();

    public static AccountInfo getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        ConfigModel.ConfigData config = ConfigCenter.getInstance().getConfig();
        // When no config has been applied, the version is null and no exception is thrown.
        return config == null ? null : config.version;
    }

    public String getUserId() {
        return session.UserSession.getInstance().getUserId();
    }
}
