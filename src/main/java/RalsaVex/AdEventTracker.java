/*
 * Static alias: track passes the event type, placement and MAX ad unchanged to the inherited
 * trackAd.
 */
package RalsaVex;

import com.applovin.mediation.MaxAd;

/** mivelor.AdRevenueTracker under the name the MAX ad managers report their events and revenue by. */
public class AdEventTracker extends mivelor.AdRevenueTracker {

    public static void track(String eventType, String placement, MaxAd ad) {
        trackAd(eventType, placement, ad);
    }
}
