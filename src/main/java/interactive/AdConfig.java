/*
 * Holds one house ad's settings on top of the inherited ad data, adding play, failure and limit
 * counters.
 */
package interactive;

/** A house ad's config as the manager parses it: mivelor.AdData with the manager's own fields. */
public class AdConfig extends mivelor.AdData {
    public String subTitle;
    public String schemeType;
    public String extra;
    public long playCount;
    public long failCount;
    public int limitCount;
}
