package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play Billing 4.x's BillingClient. It answers unpaid: the connection succeeds on the
 * main looper, product details are those a test registered (addSkuDetails), a purchase flow ends
 * with USER_CANCELED unless a test set the purchase (setNextPurchase), queries return only
 * purchases a test set, consume removes an owned purchase and acknowledge records its token. It prints each purchase
 * flow that ends unpaid.
 */
public class BillingClient {

    /**
     * Declares none of the library's product-type constants such as INAPP and SUBS.
     */
    public @interface SkuType {
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    private static final int SERVICE_DISCONNECTED = -1;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int ITEM_ALREADY_OWNED = 7;
    private static final int ITEM_NOT_OWNED = 8;

    private static final Object LOCK = new Object();
    private static final Map<String, SkuDetails> skuDetails = new LinkedHashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static final List<Purchase> history = new ArrayList<>();
    private static final List<String> acknowledgedTokens = new ArrayList<>();
    private static Purchase nextPurchase;

    /** Registers the details the store answers for a product. */
    public static void addSkuDetails(SkuDetails details) {
        synchronized (LOCK) {
            skuDetails.put(details.getSku(), details);
        }
    }

    /** Sets the purchase the next purchase flow for its product completes with. */
    public static void setNextPurchase(Purchase purchase) {
        synchronized (LOCK) {
            nextPurchase = purchase;
        }
    }

    /** Puts a purchase the user already owns into the store, as a purchase made earlier. */
    public static void addOwnedPurchase(Purchase purchase) {
        synchronized (LOCK) {
            owned.put(purchase.getPurchaseToken(), purchase);
            history.add(purchase);
        }
    }

    public static List<String> getAcknowledgedTokens() {
        synchronized (LOCK) {
            return new ArrayList<>(acknowledgedTokens);
        }
    }

    /** Empties the store: no products, purchases or records. */
    public static void reset() {
        synchronized (LOCK) {
            skuDetails.clear();
            owned.clear();
            history.clear();
            acknowledgedTokens.clear();
            nextPurchase = null;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always connects on the next main-looper turn and never calls onBillingServiceDisconnected.
     */
    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Answers OK for any feature once connected, where the library's answer depends on the
     * feature.
     */
    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return disconnected();
        }
        return result(BillingResponseCode.OK, "");
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onSkuDetailsResponse(disconnected(), null);
                    return;
                }
                List<SkuDetails> list = new ArrayList<>();
                synchronized (LOCK) {
                    for (String sku : params.skus) {
                        SkuDetails details = skuDetails.get(sku);
                        if (details != null && details.getType().equals(params.type)) {
                            list.add(details);
                        }
                    }
                }
                listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), list);
            }
        });
    }

    /**
     * No purchase screen is shown and the activity is ignored. The result arrives through the
     * PurchasesUpdatedListener on the main looper, with either the purchase a test set or
     * USER_CANCELED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        final String sku = params.skuDetails == null ? null : params.skuDetails.getSku();
        final Purchase purchase;
        synchronized (LOCK) {
            if (sku == null || !skuDetails.containsKey(sku)) {
                return result(ITEM_UNAVAILABLE, "Unknown product: " + sku);
            }
            for (Purchase ownedPurchase : owned.values()) {
                if (ownedPurchase.getSkus().contains(sku)) {
                    return result(ITEM_ALREADY_OWNED, "Already owned: " + sku);
                }
            }
            if (nextPurchase != null && nextPurchase.getSkus().contains(sku)) {
                purchase = nextPurchase;
                nextPurchase = null;
                owned.put(purchase.getPurchaseToken(), purchase);
                history.add(purchase);
            } else {
                purchase = null;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (purchase != null) {
                    List<Purchase> list = new ArrayList<>();
                    list.add(purchase);
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), list);
                } else {
                    System.out.println("  store: the purchase flow for " + sku + " ends unpaid");
                    purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.USER_CANCELED, "Canceled by the user"), null);
                }
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(disconnected(), new ArrayList<Purchase>());
        }
        List<Purchase> list = new ArrayList<>();
        synchronized (LOCK) {
            for (Purchase purchase : owned.values()) {
                if (isOfType(purchase, skuType)) {
                    list.add(purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), list);
    }

    public void queryPurchaseHistoryAsync(final String skuType, final PurchaseHistoryResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onPurchaseHistoryResponse(disconnected(), null);
                    return;
                }
                List<PurchaseHistoryRecord> records = new ArrayList<>();
                synchronized (LOCK) {
                    for (Purchase purchase : history) {
                        if (isOfType(purchase, skuType)) {
                            records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
                        }
                    }
                }
                listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records);
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onConsumeResponse(disconnected(), params.purchaseToken);
                    return;
                }
                boolean known;
                synchronized (LOCK) {
                    known = owned.remove(params.purchaseToken) != null;
                }
                listener.onConsumeResponse(known ? result(BillingResponseCode.OK, "")
                    : result(ITEM_NOT_OWNED, "Not owned"), params.purchaseToken);
            }
        });
    }

    public void acknowledgePurchase(final AcknowledgePurchaseParams params,
        final AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onAcknowledgePurchaseResponse(disconnected());
                    return;
                }
                Purchase purchase;
                synchronized (LOCK) {
                    purchase = owned.get(params.purchaseToken);
                    if (purchase != null) {
                        purchase.acknowledged = true;
                        acknowledgedTokens.add(params.purchaseToken);
                    }
                }
                listener.onAcknowledgePurchaseResponse(purchase != null ? result(BillingResponseCode.OK, "")
                    : result(ITEM_NOT_OWNED, "Not owned"));
            }
        });
    }

    private static boolean isOfType(Purchase purchase, String skuType) {
        for (String sku : purchase.getSkus()) {
            SkuDetails details = skuDetails.get(sku);
            if (details != null && details.getType().equals(skuType)) {
                return true;
            }
        }
        return false;
    }

    private static BillingResult disconnected() {
        return result(SERVICE_DISCONNECTED, "Service not connected");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing; build below never checks it, unlike the library, which requires pending
         * purchases to be enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener is required");
            }
            return new BillingClient(listener);
        }
    }
}
