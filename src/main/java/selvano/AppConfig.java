/*
 * A singleton that returns BuildConfig.APPLICATION_ID. That value is fixed when the app is built
 * and is not read at runtime.
 */
package selvano;

import com.android.game.BuildConfig;

/** The app's configured identity: the package name it reports. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        return BuildConfig.APPLICATION_ID;
    }
}
