package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.c1KYYYS_fruits_2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import purchase.PurchaseHelper;

/** The Play billing layers (fruits.BillingManager, NorvoVel.BillingManager) through the facade the managers and SdkManager call. */
@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void connect() throws Exception {
        BillingClient.reset();
        // the product types the code queries are hidden strings (empty), so the store's products carry that type
        BillingClient.addSkuDetails(details("gem_1", "$0.99", 990000));
        BillingClient.addSkuDetails(details("vip_1", "$4.99", 4990000));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingHelper.register(activity, new BillingListener() {
            @Override
            public void onBillingStatus(int status) {
                heard.add("status " + status);
            }

            @Override
            public void onProductsLoaded() {
                heard.add("products");
            }

            @Override
            public void onPurchaseJson(String json) {
                heard.add("subscription " + json);
            }

            @Override
            public void onSignedPurchase(String json, String signature) {
                heard.add("purchase " + json + " " + signature);
            }
        });
        idle();
        BillingHelper.applyIds(new String[]{"gem_1"}, new String[]{"vip_1"});
        idle();
    }

    @Test
    public void connectsAndLoadsTheProducts() {
        assertEquals("status 0", heard.get(0));
        assertTrue(heard.contains("products"));
        assertTrue(PurchaseHelper.isBillingInitSuccess());
        assertEquals("$0.99", BillingHelper.resolveValue("gem_1"));
        assertEquals("vip_1", BillingHelper.getTitle("vip_1"));
        assertTrue(BillingHelper.getSkuInfo("vip_1").contains("4990000"));
        assertTrue(BillingHelper.isSubscriptionSku("vip_1"));
        assertFalse(BillingHelper.isSubscription("gem_1"));
        assertFalse(BillingHelper.isPurchased("gem_1"));
    }

    @Test
    public void aPurchaseTheStoreCancelsEndsWithAToast() {
        heard.clear();
        PurchaseHelper.launchBillingFlow("gem_1");
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(heard.isEmpty());
        assertTrue(BillingClient.getAcknowledgedTokens().isEmpty());
    }

    @Test
    public void aPaidPurchaseIsAcknowledgedReportedAndHandedOnWithItsSignature() throws Exception {
        // Adjust started with its app token, and the token of the purchase event (whose name is a hidden string),
        // as the bootstrap and the remote config give them
        c1KYYYS_fruits_2.init(RuntimeEnvironment.getApplication(), "app-token");
        c1KYYYS_fruits_2.c1KYYYS_fruits(Collections.singletonMap(text.XorStrings.xorToString(new byte[]{}, ""), "purchase-token"));
        heard.clear();
        Purchase purchase = purchase("gem_1", "GPA.1", "token-1");
        BillingClient.setNextPurchase(purchase);
        PurchaseHelper.launchBillingFlow("gem_1");
        idle();
        assertEquals(List.of("purchase " + purchase.getOriginalJson() + " signature"), heard);
        // the product type is a hidden string, so the wrapper takes every product for a subscription and acknowledges it
        assertEquals(List.of("token-1"), BillingClient.getAcknowledgedTokens());
        assertTrue(BillingHelper.isPurchased("gem_1"));
        assertEquals(1700000000000L, BillingHelper.getPurchaseTime("gem_1"));
        AdjustEvent revenue = Adjust.getTrackedEvents().get(Adjust.getTrackedEvents().size() - 1);
        assertEquals("purchase-token", revenue.getEventToken());
        assertEquals("GPA.1", revenue.getOrderId());
        assertEquals(0.99, revenue.getRevenue(), 1e-9);
        assertEquals("USD", revenue.getCurrency());
    }

    @Test
    public void aSubscriptionGoesOnWithThePackageName() throws Exception {
        heard.clear();
        BillingClient.setNextPurchase(purchase("vip_1", "GPA.2", "token-2"));
        PurchaseHelper.launchBillingFlow("vip_1");
        idle();
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("subscription "));
        JSONObject json = new JSONObject(heard.get(0).substring("subscription ".length()));
        assertEquals("GPA.2", json.getString("orderId"));
        assertTrue(json.toString().contains(activity.getPackageName()));
    }

    @Test
    public void restoreHandsOnTheOwnedPurchases() throws Exception {
        heard.clear();
        Purchase owned = purchase("gem_1", "GPA.3", "token-3");
        BillingClient.addOwnedPurchase(owned);
        BillingHelper.flushCache();
        idle();
        assertTrue(heard.contains("purchase " + owned.getOriginalJson() + " signature"));
    }

    @Test
    public void aProductWithoutDetailsIsNotLaunched() {
        heard.clear();
        PurchaseHelper.launchBillingFlow("unknown");
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(heard.isEmpty());
    }

    private static SkuDetails details(String sku, String price, long micros) throws Exception {
        return new SkuDetails(new JSONObject().put("productId", sku).put("type", "").put("title", sku)
            .put("price", price).put("price_amount_micros", micros).put("price_currency_code", "USD").toString());
    }

    private static Purchase purchase(String sku, String orderId, String token) throws Exception {
        return new Purchase(new JSONObject().put("productId", sku).put("orderId", orderId)
            .put("purchaseToken", token).put("purchaseState", 1).put("purchaseTime", 1700000000000L).toString(), "signature");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
