/*
 * A singleton that forwards each JSON string unchanged to RevenueTracker's singleton. It keeps no
 * state and does no parsing of its own.
 */
package observer;

import tracking.RevenueTracker;

/** tracking.RevenueTracker under the name ads.AdBridge hands an ad's revenue message to: onResult is its trackRevenue. */
public class ResultObserver {
    private static final ResultObserver INSTANCE = new ResultObserver();

    public static ResultObserver getInstance() {
        return INSTANCE;
    }

    public void onResult(String json) {
        RevenueTracker.getInstance().trackRevenue(json);
    }
}
