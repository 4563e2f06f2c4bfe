/*
 * A singleton sits between the billing client wrapper and the host listener. init creates the
 * wrapper with this object as its callback. initSkus records the two SKU sets and queries their
 * details, and per-type flags track the pending and successful responses until onReady goes out.
 * Purchases from the wrapper are routed by SKU set: a non-consumable subscription SKU goes out as
 * JSON with the package name added, and an in-app SKU goes out as its original JSON plus
 * signature. Most getters forward to the wrapper unguarded, so they need init first and fail after
 * onDestroy.
 */
package NorvoVel;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import strings.StringDecoder;
import tracking.EventTracker;

public class BillingManager implements BillingClientWrapper.Callback {

    private static String TAG = StringDecoder.xorToString(new byte[]{}, "");
    /**
     * Ready flags start true, so a type that is never queried does not hold back readiness.
     * querySkus clears one before its request, and only a successful response sets it again.
     */
    private boolean inAppReady = true;
    private boolean subsReady = true;
    /**
     * Set true only by a successful details response and never cleared, so they record that a type
     * has loaded at least once.
     */
    private boolean inAppOk = false;
    private boolean subsOk = false;
    /**
     * Filled by initSkus and kept across calls; repeated SKUs collapse. They decide onPurchase
     * routing and isSubscription answers.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subsSkus = new ArraySet<>();
    private BillingClientWrapper billing;

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * True only while connected and either no query is pending for both types or both have
     * succeeded. Example: with nothing queried, both ready flags stay true, so a connected client
     * gives true. After one type's details request fails, its ready and ok flags are both false,
     * giving false. A re-query after success clears a ready flag, but the ok flags keep the result
     * true.
     */
    public boolean isBillingInitSuccess() {
        boolean isConnected = billing != null && billing.isConnected();
        boolean finalReady = inAppReady && subsReady;
        boolean finalOk = inAppOk && subsOk;
        boolean result = false;
        if (billing != null && isConnected && (finalReady || finalOk)) {
            result = true;
        }
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + result + StringDecoder.xorToString(new byte[]{}, "") + isConnected + StringDecoder.xorToString(new byte[]{}, "") + inAppReady + StringDecoder.xorToString(new byte[]{}, "") + subsReady + StringDecoder.xorToString(new byte[]{}, "") + inAppOk + StringDecoder.xorToString(new byte[]{}, "") + subsOk);
        return result;
    }

    public String getPrice(String sku) {
        return billing.getPrice(sku);
    }

    public String getTitle(String sku) {
        return billing.getTitle(sku);
    }

    public long getPriceAmount(String sku) {
        return billing.getPriceAmount(sku);
    }

    public String getCurrency(String sku) {
        return billing.getCurrency(sku);
    }

    public boolean isPurchased(String sku) {
        boolean result = billing.isPurchased(sku);
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + result);
        return result;
    }

    public boolean launchBillingFlow(String sku, String obfuscatedAccountId, String obfuscatedProfileId) {
        boolean result = billing.launchPurchaseFlow(sku, obfuscatedAccountId, obfuscatedProfileId);
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + result);
        return result;
    }

    /**
     * Null or empty arrays are skipped. Each array is stored in its set before its query, so the
     * SKUs count for routing even if querySkus returns early.
     */
    public void initSkus(String[] inAppSkus, String[] subsSkus) {
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
        if (inAppSkus != null && inAppSkus.length > 0) {
            this.inAppSkus.addAll(Arrays.asList(inAppSkus));
            querySkus(StringDecoder.xorToString(new byte[]{}, ""), inAppSkus);
        }
        if (subsSkus != null && subsSkus.length > 0) {
            this.subsSkus.addAll(Arrays.asList(subsSkus));
            querySkus(StringDecoder.xorToString(new byte[]{}, ""), subsSkus);
        }
    }

    private void querySkus(String type, String[] skusArray) {
        // With no client or a negative setup code, no query is sent and the ready flags are left
        // as they were.
        if (billing == null || billing.getSetupResponseCode() <= -1) {
            return;
        }
        List<String> skus = new ArrayList<>(Arrays.asList(skusArray));
        // The type stays pending until its details response arrives.
        if (TextUtils.equals(StringDecoder.xorToString(new byte[]{}, ""), type)) {
            inAppReady = false;
        } else {
            subsReady = false;
        }
        billing.querySkuDetails(type, skus, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // A null result counts as success. On a non-OK code the type's ready flag stays
                // false, so this response sends no onReady.
                if (billingResult != null && billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.d(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, "") + type + StringDecoder.xorToString(new byte[]{}, "") + billingResult.getResponseCode() + StringDecoder.xorToString(new byte[]{}, "") + billingResult.getDebugMessage());
                } else {
                    Log.d(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, "") + type);
                    if (skuDetailsList != null) {
                        Log.d(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, "") + skuDetailsList.size());
                    }
                    if (TextUtils.equals(type, StringDecoder.xorToString(new byte[]{}, ""))) {
                        inAppReady = true;
                        inAppOk = true;
                    } else {
                        subsReady = true;
                        subsOk = true;
                    }
                }
                // Checked on every response, so with two types queried onReady goes out only once
                // both have succeeded; with one type it goes out on that type's success.
                if (inAppReady && subsReady) {
                    BillingHolder.listener.onReady();
                }
            }
        });
    }

    @Override
    public void onConsumed(String purchaseToken, int responseCode) {
        Log.d(TAG, StringDecoder.xorToString(new byte[]{}, "") + purchaseToken + StringDecoder.xorToString(new byte[]{}, "") + responseCode);
    }

    @Override
    public void onPurchase(Purchase purchase) {
        List<String> skus = purchase.getSkus();
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + skus);
        // Only the first SKU is examined; a purchase with no SKU or an empty first SKU is dropped
        // after logging.
        if (skus.isEmpty()) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        String sku = skus.get(0);
        DebugLog.d(TAG, StringDecoder.xorToString(new byte[]{}, "") + purchase.toString());
        if (TextUtils.isEmpty(sku)) {
            Log.e(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        // A subscription-set SKU that is not non-consumable falls through to the in-app check; a
        // SKU in neither set is not reported.
        if (billing.isNonConsumable(purchase) && subsSkus.contains(sku)) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            EventTracker.track(StringDecoder.xorToString(new byte[]{}, ""), 1, true);
            String jsonString = "";
            // If parsing or the put fails, the listener is still called, with an empty string.
            try {
                JSONObject json = new JSONObject(purchase.getOriginalJson());
                json.put(StringDecoder.xorToString(new byte[]{}, ""), BillingHolder.activity.getPackageName());
                jsonString = json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BillingHolder.listener.onPurchaseJson(jsonString);
        } else if (inAppSkus.contains(sku)) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            EventTracker.track(StringDecoder.xorToString(new byte[]{}, ""), 1, true);
            BillingHolder.listener.onPurchaseVerified(purchase.getOriginalJson(), purchase.getSignature());
        }
    }

    @Override
    public void onSetupResult(int responseCode) {
        BillingHolder.listener.onSetupResult(responseCode);
    }

    @Override
    public void onDisconnected() {
    }

    public void queryPurchases() {
        // Runs only once setup reported OK; each call passes its own decoded type string.
        if (billing != null && billing.getSetupResponseCode() == BillingClient.BillingResponseCode.OK) {
            billing.queryPurchases(StringDecoder.xorToString(new byte[]{}, ""));
            billing.queryPurchases(StringDecoder.xorToString(new byte[]{}, ""));
        }
    }

    public void init(Activity activity) {
        billing = new BillingClientWrapper(activity, this);
    }

    public void onResume(Activity activity) {
    }

    /**
     * The activity argument is unused, so destroy can pass null. Afterwards, getters other than
     * isAvailable and isBillingInitSuccess throw NullPointerException until init runs again.
     */
    public void onDestroy(Activity activity) {
        if (billing != null) {
            billing.destroy();
            billing = null;
        }
    }

    public void destroy() {
        onDestroy(null);
    }

    public long getPurchaseTime(String sku) {
        return billing.getPurchaseTime(sku);
    }

    public String getDetail(String sku) {
        return billing.getDetail(sku);
    }

    /**
     * Answers from the local set filled by initSkus, not from the client.
     */
    public boolean isSubscription(String sku) {
        return subsSkus.contains(sku);
    }

    public boolean isAvailable(String sku) {
        return billing != null && billing.isAvailable(sku);
    }

    // Holder idiom: the instance is created on first access.
    private static final class Holder {
        static final BillingManager INSTANCE = new BillingManager();
    }

}
