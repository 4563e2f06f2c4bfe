/*
 * Adapts the inherited billing wrapper to a Callback. The constructor hands the superclass an
 * anonymous PurchaseListener that passes readiness, purchases and consumptions on to the Callback.
 * The query methods turn the superclass's SkuDetails and Purchase lookups into plain values, with
 * defaults for an unknown SKU.
 */
package NorvoVel;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

/**
 * fruits.BillingManager, the Play Billing client wrapper, under the name NorvoVel.BillingManager uses, with
 * the Callback it implements in place of fruits.BillingManager.PurchaseListener.
 */
class BillingClientWrapper extends fruits.BillingManager {

    /**
     * Receives everything the listener forwards; none of the listener's methods calls
     * onDisconnected, and onSetupResult is only ever given OK.
     */
    interface Callback {
        void onConsumed(String purchaseToken, int responseCode);

        void onPurchase(Purchase purchase);

        void onSetupResult(int code);

        void onDisconnected();
    }

    /**
     * callback must be non-null, since every forwarded event calls it.
     */
    BillingClientWrapper(Activity activity, final Callback callback) {
        super(activity, new PurchaseListener() {
            @Override
            public void onReady() {
                // the wrapper calls onReady only once the setup answered OK
                callback.onSetupResult(BillingClient.BillingResponseCode.OK);
            }

            @Override
            public void onBillingResponse(int response) {
                // a purchase flow's result: its purchase, if any, comes through onPurchased
            }

            @Override
            public void onPurchased(Purchase purchase) {
                callback.onPurchase(purchase);
            }

            @Override
            public void onConsumed(String purchaseToken, int responseCode) {
                callback.onConsumed(purchaseToken, responseCode);
            }
        });
    }

    int getSetupResponseCode() {
        return getBillingResponseCode();
    }

    String getTitle(String sku) {
        SkuDetails details = getSkuDetails(sku);
        // An unknown SKU, or one whose details have not loaded, gives an empty title rather than
        // null.
        return details == null ? "" : details.getTitle();
    }

    String getDetail(String sku) {
        SkuDetails details = getSkuDetails(sku);
        // The detail is the product's raw Play JSON, or empty if no details are held for the SKU.
        return details == null ? "" : details.getOriginalJson();
    }

    /**
     * The amount is in micros, so a price of 1.99 comes back as 1990000.
     */
    long getPriceAmount(String sku) {
        return getPriceAmountMicros(sku);
    }

    String getCurrency(String sku) {
        return getPriceCurrencyCode(sku);
    }

    boolean isPurchased(String sku) {
        return getPurchase(sku) != null;
    }

    long getPurchaseTime(String sku) {
        Purchase purchase = getPurchase(sku);
        // 0 stands for no purchase of this SKU.
        return purchase == null ? 0 : purchase.getPurchaseTime();
    }

    boolean isAvailable(String sku) {
        return getSkuDetails(sku) != null;
    }

    // the wrapper's query covers both kinds of product at once
    void queryPurchases(String skuType) {
        // skuType is not used, so any value gives the same query.
        queryPurchases();
    }
}
