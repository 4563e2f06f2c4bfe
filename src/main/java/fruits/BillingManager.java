/*
 * Wraps a Play Billing client for one Activity. The constructor builds the client with this object
 * as its purchase listener and connects, calling onReady once setup returns OK. Product details
 * fetched by querySkuDetails are cached in skuDetailsMap, which the price getters,
 * launchPurchaseFlow and the consumable check all read under a lock on that map. Purchases from
 * onPurchasesUpdated, or replayed by queryPurchases and queryPurchaseHistory through
 * handlePurchasesResult, go to trackPurchaseAndHandle, which acknowledges or consumes each
 * completed one, records it, notifies the listener and reports revenue. Calls that need the
 * service go through runWhenReady, which reconnects first when the connected flag is down.
 */
package fruits;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.FirebaseReporter;

import text.XorStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wraps the Google Play Billing client.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static String TAG = XorStrings.xorToString(
        new byte[]{}, "");
    private static final String DEFAULT_TEXT = XorStrings
        .xorToString(new byte[]{}, "");
    /**
     * Value billingResponseCode holds before any setup result arrives; isSetupOk stays false while
     * it is held.
     */
    public final static int UNSET_RESPONSE = -1;

    public interface ResponseCodeListener {
        void onResponseCode(int responseCode);
    }

    /**
     * onReady comes only from the constructor's first successful setup, onBillingResponse on every
     * purchase update including replays, onPurchased after an acknowledge or consume completes,
     * and onConsumed only from consume().
     */
    public interface PurchaseListener {
        void onReady();

        void onBillingResponse(int response);

        void onPurchased(Purchase purchase);

        void onConsumed(String purchaseToken, int responseCode);
    }

    private final Activity mActivity;
    private final PurchaseListener listener;
    /**
     * Keyed by sku and filled from querySkuDetails callbacks, which may arrive on another thread,
     * so every read and write synchronizes on this map.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Purchases whose acknowledge or consume callback has returned; getPurchase searches it, and
     * handlePurchasesResult empties it before each replay.
     */
    private final Set<Purchase> acknowledgedPurchases = new HashSet<>();
    private BillingClient billingClient;
    /**
     * Set only by an OK setup result and cleared by a disconnect; runWhenReady uses it to decide
     * between running now and reconnecting first.
     */
    private boolean connected;
    private int billingResponseCode = UNSET_RESPONSE;
    private Set<String> inAppSkus = new ArraySet<>();
    /**
     * Filled by querySkuDetails for any type other than the fixed one and read by the consumable
     * checks as a fallback when a sku has no cached details.
     */
    private Set<String> subsSkus = new ArraySet<>();

    /**
     * Created on the first consume call; a token is never removed once added, so consume sends
     * each token to the client at most once per manager.
     */
    private Set<String> consumingTokens;

    public BillingManager(Activity activity, PurchaseListener listener) {
        AppLog.d(
            XorStrings.xorToString(new byte[]{}, ""),
            XorStrings.xorToString(new byte[]{}, ""));
        this.mActivity = activity;
        this.listener = listener;
        // enablePendingPurchases is required by the billing library before build, and
        // setListener(this) routes every purchase update to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(mActivity)
            .enablePendingPurchases()
            .setListener(this)
            .build();

        AppLog.d(
            XorStrings.xorToString(new byte[]{}, ""),
            XorStrings.xorToString(new byte[]{}, ""));
        // The runnable runs only when setup returns OK, so a failed first setup never calls
        // onReady; a later runWhenReady retries the connection.
        startConnection(new Runnable() {
            @Override
            public void run() {
                if (BillingManager.this.listener != null) {
                    BillingManager.this.listener.onReady();
                }
                Log.d(XorStrings.xorToString(
                    new byte[]{}, ""),
                    XorStrings.xorToString(new byte[]{}, ""));
            }
        });
    }

    /**
     * Reads the last stored setup code rather than the connected flag, so a disconnect after an OK
     * setup leaves this true.
     */
    boolean isSetupOk() {
        return billingResponseCode == BillingClient.BillingResponseCode.OK;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Linear scan returning the first recorded purchase whose sku list contains the sku, or null,
     * as happens between the clear and the callbacks during a replay.
     */
    public Purchase getPurchase(String sku) {
        for (Purchase purchase : acknowledgedPurchases) {
            if (purchase.getSkus().contains(sku)) {
                return purchase;
            }
        }
        return null;
    }

    /**
     * Returns an empty string when the sku has not been cached by querySkuDetails or maps to null;
     * the other getters below follow the same rule.
     */
    public String getPrice(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails details = skuDetailsMap.get(sku);
                if (details != null) {
                    return details.getPrice();
                }
            }
            return "";
        }
    }

    public String getOriginalPrice(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails details = skuDetailsMap.get(sku);
                if (details != null) {
                    return details.getOriginalPrice();
                }
            }
            return "";
        }
    }

    public SkuDetails getSkuDetails(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                return skuDetailsMap.get(sku);
            }

            return null;
        }
    }

    /**
     * Price in micros, so a cached price of 0.99 comes back as 990000; zero means the sku is not
     * cached.
     */
    public long getPriceAmountMicros(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails details = skuDetailsMap.get(sku);
                if (details != null) {
                    return details.getPriceAmountMicros();
                }
            }
            return 0;
        }
    }

    public String getPriceCurrencyCode(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails details = skuDetailsMap.get(sku);
                if (details != null) {
                    return details.getPriceCurrencyCode();
                }
            }
            return "";
        }
    }

    /**
     * Called by the billing client for new purchases and directly by handlePurchasesResult with a
     * built OK result. The listener is used without a null check here, so a non-null listener is
     * required.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
        @Nullable List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        listener.onBillingResponse(responseCode);
        // An OK code with a null list matches neither of the first two branches and ends in the
        // logging branch, with the response already reported to the listener.
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                trackPurchaseAndHandle(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            AppLog.d(TAG,
                XorStrings.xorToString(new byte[]{}, ""));
            // A cancelled flow shows a short toast on the Activity in addition to the listener's
            // onBillingResponse call.
            Toast.makeText(mActivity,
                XorStrings.xorToString(
                    new byte[]{}, ""),
                Toast.LENGTH_SHORT)
                .show();
        } else {
            AppLog.d(TAG,
                XorStrings.xorToString(
                    new byte[]{}, "") + responseCode
                    + billingResult.getDebugMessage());
        }
    }

    public boolean purchase(String productId) {
        return launchPurchaseFlow(productId, "", "");
    }

    /**
     * Returns false without contacting the client when the sku is not cached, so querySkuDetails
     * must have finished for it first; the map lock is held for the whole launch.
     */
    public boolean launchPurchaseFlow(String sku,
        String obfuscateAccountId,
        String obfuscateProfileId) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(sku)) {
                return false;
            }

            return launchFlow(skuDetailsMap.get(sku), obfuscateAccountId,
                obfuscateProfileId);
        }
    }

    public boolean launchFlow(SkuDetails skuDetails) {
        return launchFlow(skuDetails, "", "");
    }

    /**
     * True means only that the purchase screen was launched; the outcome arrives later through
     * onPurchasesUpdated. It returns false at once unless the last setup result was OK.
     */
    public boolean launchFlow(SkuDetails skuDetails, String obfuscateAccountId,
        String obfuscateProfileId) {
        boolean isOk = isSetupOk();
        if (!isOk) {
            return false;
        }
        Log.v(TAG, XorStrings.xorToString(
            new byte[]{}, "")
            + obfuscateAccountId + XorStrings.xorToString(
            new byte[]{}, "") + obfuscateProfileId);

        BillingFlowParams billingFlowParams;
        // Both ids must be non-empty to be sent; when only one is supplied, neither is attached to
        // the flow parameters.
        if (TextUtils.isEmpty(obfuscateAccountId) || TextUtils.isEmpty(
            obfuscateProfileId)) {
            billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        } else {
            billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(obfuscateAccountId)
                .setObfuscatedProfileId(obfuscateProfileId)
                .build();
        }
        BillingResult billingResult = billingClient.launchBillingFlow(mActivity,
            billingFlowParams);

        return (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * The connection is ended and the reference dropped only when the client reports ready;
     * otherwise the client is kept and endConnection is not called.
     */
    public void destroy() {
        AppLog.d(TAG,
            XorStrings.xorToString(new byte[]{}, ""));

        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Records the skus as in-app or subscription by comparing skuType with a fixed type string;
     * any non-matching type lands in subsSkus. The query then runs once connected, the results are
     * cached, and the caller's listener gets every result, including failures and a possibly null
     * list.
     */
    public void querySkuDetails(@BillingClient.SkuType
        final String skuType,
        final List<String> skuList,
        final SkuDetailsResponseListener listener) {
        if (TextUtils.equals(
            XorStrings.xorToString(
                new byte[]{}, ""), skuType)) {
            inAppSkus.addAll(skuList);
        } else {
            subsSkus.addAll(skuList);
        }
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(skuType);
                billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult result,
                            List<SkuDetails> list) {
                            if (result.getResponseCode()
                                == BillingClient.BillingResponseCode.OK
                                && list != null) {
                                // The response may arrive on a thread other than the caller's, so
                                // cache writes take the same lock as the readers.
                                synchronized (skuDetailsMap) {
                                    for (SkuDetails details : list) {
                                        AppLog.d(
                                            XorStrings
                                                .xorToString(new byte[]{}, ""),
                                            XorStrings
                                                .xorToString(new byte[]{}, "")
                                                + details);
                                        // A second query for the same sku replaces the cached
                                        // details, so later price reads see the newest values.
                                        skuDetailsMap.put(details.getSku(),
                                            details);
                                    }
                                }
                            }
                            // Forwarded even when the code is not OK, so callers must check the
                            // result themselves before using the list.
                            listener.onSkuDetailsResponse(result, list);
                        }
                    });
            }
        });
    }

    /**
     * Consumes one token on request, ignoring repeats: calling consume with the same token twice
     * logs and returns on the second call before any client request. The response code, successful
     * or not, is passed to onConsumed.
     */
    public void consume(final String token, final String sku) {
        if (consumingTokens == null) { consumingTokens = new HashSet<>(); } else {
            if (consumingTokens.contains(token)) {
                AppLog.v(TAG, XorStrings
                    .xorToString(new byte[]{}, ""));
                return;
            }
        }
        consumingTokens.add(token);

        final ConsumeResponseListener consumeListener
            = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult,
                String purchaseToken) {
                listener.onConsumed(purchaseToken,
                    billingResult.getResponseCode());
            }
        };
        // The consume request waits for a connection; if that setup fails, the token stays in
        // consumingTokens and later calls with it are ignored.
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                ConsumeParams.Builder consumeParam = ConsumeParams.newBuilder();
                consumeParam.setPurchaseToken(token);

                billingClient.consumeAsync(consumeParam.build(),
                    consumeListener);
            }
        });
    }

    public int getBillingResponseCode() {
        return billingResponseCode;
    }

    /**
     * Only completed purchases proceed; pending ones return after logging. Non-consumables are
     * acknowledged and consumables consumed, and the purchase is recorded and reported from the
     * callback. isAcknowledged is only logged, so a replayed purchase is acknowledged or consumed
     * again.
     */
    private void trackPurchaseAndHandle(final Purchase purchase) {
        AdEventListener.AdEventData event = new AdEventListener.AdEventData();
        event.eventType = BillingHolder.PURCHASE_EVENT;

        if (purchase.getSkus() != null && !purchase.getSkus().isEmpty()) {
            event.productId = purchase.getSkus().get(0);
        }
        AppLog.d(TAG, String.format(XorStrings
                .xorToString(new byte[]{}, ""),
            purchase.isAcknowledged(), purchase.getPurchaseState(),
            purchase.getOriginalJson()));

        // Only completed purchases are acknowledged or consumed.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // The choice depends on the sku's cached details or subsSkus, so calling querySkuDetails
        // first decides how an unknown sku is treated.
        if (isNonConsumable(purchase)) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(
                    purchase.getPurchaseToken())
                .build();
            billingClient.acknowledgePurchase(params,
                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                        // In this branch the purchase is recorded and reported whatever code the
                        // acknowledge result carries.
                        acknowledgedPurchases.add(purchase);
                        listener.onPurchased(purchase);
                        AppLog.v(
                            XorStrings
                                .xorToString(
                                    new byte[]{}, ""),
                            XorStrings
                                .xorToString(
                                    new byte[]{}, "")
                                + purchase.getOriginalJson());
                        // Revenue is reported only for purchases with a non-empty order id, so
                        // purchases without one are recorded but not tracked.
                        if (purchase != null && !TextUtils.isEmpty(
                            purchase.getOrderId())) {
                            trackPurchase(purchase,
                                XorStrings
                                    .xorToString(new byte[]{}, ""));
                        }
                    }
                });
        } else {
            ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

            billingClient.consumeAsync(params, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult result, String purchaseToken) {
                    // Unlike the acknowledge branch, a failed consume leaves the purchase
                    // unrecorded and the listener not called.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        acknowledgedPurchases.add(purchase);
                        listener.onPurchased(purchase);
                        AppLog.v(
                            XorStrings
                                .xorToString(
                                    new byte[]{}, ""),
                            XorStrings
                                .xorToString(
                                    new byte[]{}, "")
                                + purchase.getOriginalJson());
                        trackPurchase(purchase,
                            XorStrings
                                .xorToString(
                                    new byte[]{}, ""));
                    }
                }
            });
        }

        AppLog.d(TAG, XorStrings.xorToString(
            new byte[]{}, "") + purchase
            + XorStrings.xorToString(
            new byte[]{}, "")
            + purchase.getSignature() + purchase.isAutoRenewing());
    }

    /**
     * Uses only the first sku of the purchase. With cached details it compares their type with a
     * fixed type string; otherwise it falls back to subsSkus membership or a fixed prefix. A
     * purchase with no skus counts as consumable and is consumed.
     */
    public boolean isNonConsumable(Purchase purchase) {
        synchronized (skuDetailsMap) {
            ArrayList<String> skus = purchase.getSkus();
            if (skus.isEmpty()) {
                return false;
            }
            String sku = skus.get(0);
            if (skuDetailsMap.containsKey(sku)) {
                return TextUtils.equals(skuDetailsMap.get(sku).getType(),
                    XorStrings.
                        xorToString(new byte[]{}, ""));
            } else {
                return subsSkus.contains(sku)
                    || sku.startsWith(XorStrings.
                    xorToString(new byte[]{}, ""));
            }
        }
    }

    /**
     * Same rule as isNonConsumable applied to a bare sku, for callers that have no Purchase
     * object.
     */
    public boolean isNonConsumableSku(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                return TextUtils.equals(skuDetailsMap.get(sku).getType(),
                    XorStrings.
                        xorToString(new byte[]{}, ""));
            } else {
                return subsSkus.contains(sku)
                    || sku.startsWith(XorStrings.
                    xorToString(new byte[]{}, ""));
            }
        }
    }

    /**
     * On OK the recorded set is emptied and the list replayed through onPurchasesUpdated, which
     * refills it as each acknowledge or consume callback returns. A non-OK result only logs,
     * keeping the previous set.
     */
    private void handlePurchasesResult(Purchase.PurchasesResult result) {
        if (billingClient != null
            && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            AppLog.d(TAG, XorStrings
                .xorToString(new byte[]{}, ""));
            acknowledgedPurchases.clear();
            // A built OK result is used so the replay takes the purchase branch; the listener's
            // onBillingResponse fires for replays too.
            onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK)
                .build(), result.getPurchasesList());
        } else {
            AppLog.d(TAG,
                XorStrings
                    .xorToString(new byte[]{}, "")
                    + result.getResponseCode()
                    + XorStrings
                    .xorToString(new byte[]{}, ""));
        }
    }

    /**
     * Asks the client directly without runWhenReady, so it needs a client reference that destroy
     * has not cleared.
     */
    public boolean isSubscriptionsSupported() {
        BillingResult billingResult = billingClient.isFeatureSupported(
            XorStrings.xorToString(
                new byte[]{}, ""));
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            AppLog.d(TAG,
                XorStrings
                    .xorToString(new byte[]{}, "")
                    + billingResult.getResponseCode());
        }
        return billingResult.getResponseCode()
            == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Runs the synchronous query for one type, then for subscriptions when supported, appending
     * those purchases into the first result's list. The merged result keeps the first query's
     * response code, so if that query fails the subscription purchases are not handled either.
     */
    public void queryPurchases() {
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                Purchase.PurchasesResult inAppQueryResult = billingClient.queryPurchases(
                    XorStrings.xorToString(new byte[]{}, ""));
                AppLog.v(
                    XorStrings.
                        xorToString(new byte[]{}, ""),
                    XorStrings.
                        xorToString(new byte[]{}, "")
                        + (System.currentTimeMillis() - start)
                        + XorStrings.
                        xorToString(new byte[]{}, ""));

                if (isSubscriptionsSupported()) {
                    Purchase.PurchasesResult subscriptionsQueryResult = billingClient.
                        queryPurchases(
                            XorStrings.xorToString(new byte[]{}, ""));
                    AppLog.v(
                        XorStrings.
                            xorToString(new byte[]{}, ""),
                        XorStrings.
                            xorToString(new byte[]{}, "")
                            + (System.currentTimeMillis() - start)
                            + XorStrings.xorToString(new byte[]{}, "")
                    );

                    AppLog.v(
                        XorStrings.
                            xorToString(new byte[]{}, ""),
                        XorStrings.
                            xorToString(new byte[]{}, "")
                            + subscriptionsQueryResult.getResponseCode()
                            + XorStrings.xorToString(new byte[]{}, "")
                            + subscriptionsQueryResult.getPurchasesList()
                            .size());

                    if (subscriptionsQueryResult.getResponseCode()
                        == BillingClient.BillingResponseCode.OK) {
                        // Adds into the list held by the first result itself, so
                        // handlePurchasesResult later sees both sets in one list.
                        inAppQueryResult.getPurchasesList()
                            .addAll(subscriptionsQueryResult.getPurchasesList());
                    } else {
                        AppLog
                            .e(
                                XorStrings.
                                    xorToString(new byte[]{}, ""),
                                XorStrings.
                                    xorToString(new byte[]{}, ""));
                    }
                } else if (inAppQueryResult.
                    getResponseCode()
                    == BillingClient.BillingResponseCode.OK) {
                    AppLog
                        .v(
                            XorStrings.xorToString(new byte[]{}, ""),
                            XorStrings.
                                xorToString(new byte[]{}, ""));
                } else {
                    AppLog
                        .d(
                            XorStrings.
                                xorToString(new byte[]{}, ""),
                            XorStrings.
                                xorToString(new byte[]{}, "")
                                + inAppQueryResult.getResponseCode());
                }

                // Called in every branch, so a failed first query still reaches the logging path
                // of handlePurchasesResult.
                handlePurchasesResult(inAppQueryResult);
            }
        });
    }

    /**
     * Fetches history for the given type, rebuilds each record as a Purchase from its JSON and
     * signature, and replays them through handlePurchasesResult. Completed records therefore go
     * through acknowledge or consume like live purchases, and the recorded set is replaced.
     */
    public void queryPurchaseHistory(@BillingClient.SkuType
        final String skuType) {
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                // A null skuType throws here, inside the runnable, not in the caller; subscription
                // history is skipped when the feature check fails.
                if (skuType.equals(
                    XorStrings.xorToString(
                        new byte[]{}, ""))) {
                    if (!isSubscriptionsSupported()) {
                        return;
                    }
                }
                billingClient.queryPurchaseHistoryAsync(skuType,
                    new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(BillingResult result,
                            List<PurchaseHistoryRecord> list) {
                            // Purchase's constructor throws JSONException on bad JSON; this catch
                            // prints it and drops the whole batch, with the recorded set left
                            // unchanged.
                            try {
                                if (result.getResponseCode()
                                    == BillingClient.BillingResponseCode.OK) {
                                    List<Purchase> purchaseList = new ArrayList<>();

                                    for (PurchaseHistoryRecord record : list) {
                                        Purchase purchase = new Purchase(
                                            record.getOriginalJson(),
                                            record.getSignature());
                                        purchaseList.add(purchase);
                                    }
                                    Purchase.PurchasesResult purchasesResult = new Purchase.PurchasesResult(
                                        result, purchaseList);
                                    AppLog.d(
                                        XorStrings.
                                            xorToString(new byte[]{}, ""),
                                        XorStrings.
                                            xorToString(new byte[]{}, "")
                                            + result
                                            + XorStrings.
                                            xorToString(new byte[]{}, "")
                                            + purchasesResult
                                            .getPurchasesList());

                                    handlePurchasesResult(purchasesResult);
                                } else {
                                    Log.d(XorStrings.
                                        xorToString(new byte[]{}, ""), String.format(
                                        XorStrings.
                                            xorToString(new byte[]{}, ""),
                                        result.getResponseCode(),
                                        result.getDebugMessage()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
            }
        });
    }

    /**
     * Each call registers a new state listener. Any setup code is stored for isSetupOk, but the
     * callback runs only on OK and may be null. A disconnect only clears connected.
     */
    public void startConnection(final Runnable onSetupFinished) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                int responseCode = result.getResponseCode();
                Log.d(XorStrings.xorToString(
                    new byte[]{}, ""),
                    XorStrings.xorToString(
                        new byte[]{}, "") + responseCode);
                billingResponseCode = responseCode;

                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    connected = true;
                    if (onSetupFinished != null) {
                        onSetupFinished.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    /**
     * When not connected the work is deferred until setup returns OK; if setup fails, the runnable
     * is dropped without any notice to the caller.
     */
    private void runWhenReady(final Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    /**
     * Stops without reporting when the purchase is null, has no skus, or its first sku has no
     * cached details, so purchases of skus never queried are not tracked.
     */
    private void trackPurchase(Purchase purchase, String purchaseType) {
        if (purchase == null) {
            return;
        }

        ArrayList<String> list = purchase.getSkus();
        if (list.isEmpty()) {
            return;
        }

        SkuDetails skuDetails = getSkuDetails(list.get(0));
        if (skuDetails == null) {
            return;
        }

        String eventName = XorStrings.xorToString(
            new byte[]{}, "");
        // The event name switches from the default to a second fixed name when purchaseType equals
        // a fixed string.
        if (TextUtils.equals(purchaseType,
            XorStrings.xorToString(new byte[]{}, ""))) {
            eventName = XorStrings.xorToString(
                new byte[]{}, "");
        }

        // Converts micros to currency units: 4990000 becomes 4.99.
        double revenue = (double) skuDetails.getPriceAmountMicros() / 1000000;
        String currency = skuDetails.getPriceCurrencyCode();
        String transactionId = purchase.getOrderId();

        // Each reporter call has its own try, so an exception in the first still lets the user
        // property be set.
        try {
            com.appsflyer.AdjustFacade.trackRevenue(
                eventName, revenue, currency, transactionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Uses the static context held by BillingHolder, not mActivity, so that context must
            // be set first; a NullPointerException there is caught and printed.
            FirebaseReporter.setUserProperty(BillingHolder.context.getApplicationContext(), eventName,
                skuDetails.getPrice() + XorStrings
                    .xorToString(new byte[]{}, "")
                    + currency + XorStrings
                    .xorToString(new byte[]{}, "")
                    + skuDetails.getPriceAmountMicros());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
