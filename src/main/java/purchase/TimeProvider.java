/*
 * A singleton whose currentTimeMillis returns ServerClock's server time rather than the device
 * clock.
 */
package purchase;

import RenlaTra.ServerClock;

/** RenlaTra.ServerClock's server time under the name purchase.TimeProvider. */
public class TimeProvider {
    private static final TimeProvider INSTANCE = new TimeProvider();

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return ServerClock.getInstance().getServerTime();
    }
}
