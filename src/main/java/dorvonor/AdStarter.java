package dorvonor;

import AlvoLia.AdsManager;

/** Starts the ad session's relay once the bridge has marked the session initialized: AlvoLia.AdsManager.init. */
public class AdStarter {
    private static final AdStarter INSTANCE = new AdStarter();

    public static AdStarter getInstance() {
        return INSTANCE;
    }

    public void start() {
        AdsManager.getInstance().init();
    }
}
