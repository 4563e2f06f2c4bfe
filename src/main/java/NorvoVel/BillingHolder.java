/*
 * Static state shared across the billing code; BillingManager dereferences listener and activity
 * without null checks, so both must be set before callbacks arrive.
 */
package NorvoVel;

import android.app.Activity;
import android.content.Context;

public class BillingHolder {
    public static String appKey = "";
    public static AdEventListener listener;
    public static Activity activity;
    public static String channel;
    public static String userId;
    public static long timeout;
    public static Context context;
    public static final int PURCHASE_EVENT = 1;

}
