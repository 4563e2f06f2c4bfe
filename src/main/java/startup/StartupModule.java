/*
 * A singleton whose init starts two revenue trackers and then counts the current session.
 */
package startup;

import tracking.AdValueTracker;
import tracking.RevenueTracker;

/**
 * What the bootstrap starts once at each start, after the tracker and Adjust: ad-revenue reporting to Facebook
 * and Firebase, and this start's count for the retention milestones (evdelor.EventTracker).
 */
public class StartupModule {
    private static final StartupModule INSTANCE = new StartupModule();

    public static StartupModule getInstance() {
        return INSTANCE;
    }

    /**
     * The revenue tracker starts first, then the ad-value tracker, and the session is counted
     * last. Every init call counts one more session.
     */
    public void init() {
        RevenueTracker.getInstance().init();
        AdValueTracker.getInstance().init();
        evdelor.EventTracker.getInstance().trackSession();
    }
}
