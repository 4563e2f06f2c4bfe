package ValvaBex;

/** RalsaVex.AdEventTracker (mivelor.AdRevenueTracker) under the name the MAX banner reports its events and revenue by. */
public class AdEventTracker extends RalsaVex.AdEventTracker {
}
