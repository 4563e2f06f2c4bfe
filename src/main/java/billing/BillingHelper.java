/*
 * Static front for the BillingManager singleton. init stores the activity, context and listener in
 * BillingHolder, turns LogUtils output on or off from the app's debuggable flag, initialises the
 * manager, and reports an event with two fixed entries. The other methods forward to the manager
 * or set a BillingHolder field, and many are aliases of one another. launchBillingFlow reads the
 * activity stored by init, so init must run first.
 */
package billing;

import static decoder.StringDecoder.xorToString;

import events.EventReporter;

import android.app.Activity;
import android.util.Log;

import androidx.collection.ArrayMap;

import NorvoVel.BillingManager;

public class BillingHelper {
    /**
     * Log tag from xorToString, used only by isPurchased.
     */
    private static String TAG = xorToString(new byte[]{}, "");

    public static void init(Activity activity, BillingListener listener) {
        LogUtils.setDebug(AppUtils.isDebuggable(activity));
        BillingHolder.activity = activity;
        BillingHolder.context = activity;
        BillingHolder.listener = listener;
        BillingManager.getInstance().init(activity);
        // Double-brace initialisation: an anonymous ArrayMap subclass whose instance initialiser
        // puts the two fixed key and value pairs sent with the event.
        ArrayMap param = new ArrayMap<String, Object>() {
            {
                put(xorToString(new byte[]{}, ""), xorToString(new byte[]{}, ""));
                put(xorToString(new byte[]{}, ""), xorToString(new byte[]{}, ""));
            }
        };
        EventReporter.report(xorToString(new byte[]{}, ""), param);
    }

    public static void onResume(Activity activity) {
        BillingManager.getInstance().onResume(activity);
    }

    public static void onDestroy(Activity activity) {
        BillingManager.getInstance().onDestroy(activity);
    }

    public static void setChannel(String channel) {
        BillingHolder.channel = channel;
    }

    public static boolean isBillingInitSuccess() {
        return BillingManager.getInstance().isBillingInitSuccess();
    }

    public static void initSkus(String[] inAppSkus, String[] subsSkus) {
        BillingManager.getInstance().initSkus(inAppSkus, subsSkus);
    }

    public static void destroy() {
        BillingManager.getInstance().destroy();
    }

    public static void launchBillingFlow(String sku) {
        // Passes empty strings for both ids.
        launchBillingFlow(sku, "", "");
    }


    /**
     * Posts the manager call to the UI thread of the activity saved by init, so it can be called
     * from any thread but needs init to have run.
     */
    public static void launchBillingFlow(final String sku, final String obfuscatedAccountId, final String obfuscatedProfileId) {
        BillingHolder.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BillingManager.getInstance().launchBillingFlow(sku, obfuscatedAccountId, obfuscatedProfileId);
            }
        });
    }

    public static String getPrice(String sku) {
        return BillingManager.getInstance().getPrice(sku);
    }

    public static String getTitle(String sku) {
        return BillingManager.getInstance().getTitle(sku);
    }

    public static boolean isPurchased(String sku) {
        // Logs through Log.v directly, so every lookup is logged even while LogUtils output is
        // off.
        boolean result = BillingManager.getInstance().isPurchased(sku);
        Log.v(TAG, sku + xorToString(new byte[]{}, "") + result);
        return result;
    }

    public static long getPurchaseTime(String sku) {
        return BillingManager.getInstance().getPurchaseTime(sku);
    }

    public static String getDetail(String sku) {
        return BillingManager.getInstance().getDetail(sku);
    }

    /**
     * register and setListener both rerun all of init, including a new event report.
     */
    public static void register(Activity activity, BillingListener listener) {
        init(activity, listener);
    }

    public static void setListener(Activity activity, BillingListener listener) {
        init(activity, listener);
    }

    /**
     * Takes subscription SKUs first and swaps them on the call, unlike initSkus and
     * setInstallSkus, which take in-app SKUs first.
     */
    public static void applyIds(String[] subsSkus, String[] inAppSkus) {
        initSkus(inAppSkus, subsSkus);
    }

    public static void setInstallSkus(String[] inAppSkus, String[] subsSkus) {
        initSkus(inAppSkus, subsSkus);
    }

    /**
     * Only stores the value in BillingHolder; nothing in this class reads it.
     */
    public static void applyTimeout(long timeout) {
        BillingHolder.timeout = timeout;
    }

    public static void setUserId(String userId) {
        BillingHolder.userId = userId;
    }

    // re-queries the owned purchases: each comes back through the listener
    public static void flushCache() {
        BillingManager.getInstance().queryPurchases();
    }

    public static void refreshState() {
        flushCache();
    }

    public static String resolvePrice(String sku) {
        return getPrice(sku);
    }

    public static String getSkuPrice(String sku) {
        return getPrice(sku);
    }

    public static String resolveDetail(String sku) {
        return getDetail(sku);
    }

    public static String getSkuDetail(String sku) {
        return getDetail(sku);
    }

    public static boolean isSubscription(String sku) {
        return BillingManager.getInstance().isSubscription(sku);
    }

    public static boolean isSubscriptionSku(String sku) {
        return isSubscription(sku);
    }
}
