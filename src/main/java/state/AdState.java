/*
 * A singleton that returns the inherited getLastShowTime under the name getLastAdTime.
 */
package state;

/** mivelor.AdTimer under the name ads.AdHelper reads the last ad's time by. */
public class AdState extends mivelor.AdTimer {
    private static final AdState INSTANCE = new AdState();

    public static AdState getInstance() {
        return INSTANCE;
    }

    public long getLastAdTime() {
        return getLastShowTime();
    }
}
