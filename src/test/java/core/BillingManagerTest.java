package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.U4KGqxg_fruits_2;
import com.appsflyer.c1KYYYS_fruits_2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import AlvoLia.AdCallbacks;
import AlvoLia.AdsManager;
import config.ConfigResponse;
import dispatch.Dispatcher;
import gameserver.GameServer;
import model.ResponseModels;
import purchase.PurchaseHelper;
import requests.PingRequest;

/** The new module set's billing, through the names WelriNor.SdkManager calls: core.BillingManager and PurchaseHelper. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final Map<String, Object> game = new HashMap<>();
    private GameServer server;

    @Before
    public void start() throws Exception {
        BillingClient.reset();
        // Adjust started with its app token, and the token of the purchase event (whose name is a hidden string),
        // as the bootstrap and the remote config give them
        Adjust.reset();
        c1KYYYS_fruits_2.init(RuntimeEnvironment.getApplication(), "app-token");
        c1KYYYS_fruits_2.c1KYYYS_fruits(Collections.singletonMap(text.XorStrings.xorToString(new byte[]{}, ""), "purchase-token"));
        server = GameServer.startServer();
        AdsManager.getInstance().setCallbacks(recorder());
        // the product types the code queries are hidden strings (empty), so the store's products carry that type
        BillingClient.addSkuDetails(details("gem_1", "$0.99", 990000));
        BillingClient.addSkuDetails(details("vip_1", "$4.99", 4990000));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager.getInstance().onCreate(activity);
        idle();
        // the address is stored under a hidden key that the app's other settings share, so it is set last
        serverAddress(server.getUrl());
    }

    @After
    public void stop() throws Exception {
        server.stop(1000);
    }

    @Test
    public void connectsAndLoadsTheConfiguredProducts() {
        configure();
        assertTrue(BillingManager.getInstance().isBillingInitSuccess());
        List<U4KGqxg_fruits_2> products = list("setExtraList");
        assertEquals(1, products.size());
        assertEquals("gem_1", products.get(0).id);
        assertEquals("$0.99", products.get(0).NorvoVel);
        assertTrue(products.get(0).U2j0AYK_fruits.contains("gem_1"));
        assertEquals("vip_1", this.<U4KGqxg_fruits_2>list("setInstallList").get(0).id);
    }

    @Test
    public void aPurchaseTheStoreCancelsReachesNoServer() throws Exception {
        configure();
        PurchaseHelper.launchBillingFlow("gem_1");
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        roundTrip();
        assertTrue(server.getPurchases().isEmpty());
        assertTrue(BillingClient.getAcknowledgedTokens().isEmpty());
    }

    @Test
    public void aPaidPurchaseIsAcknowledgedReportedHandedToTheServerAndConsumed() throws Exception {
        configure();
        Purchase purchase = purchase("gem_1", "GPA.1", "token-1");
        BillingClient.setNextPurchase(purchase);
        PurchaseHelper.launchBillingFlow("gem_1");
        await(() -> server.getPurchases().size() == 1);
        assertEquals(purchase.getOriginalJson(), server.getPurchases().get(0));
        // the product type is a hidden string, so the wrapper takes every product for a subscription and acknowledges it
        assertEquals(List.of("token-1"), BillingClient.getAcknowledgedTokens());
        List<AdjustEvent> events = Adjust.getTrackedEvents();
        assertEquals(1, events.size());
        assertEquals("purchase-token", events.get(0).getEventToken());
        assertEquals("GPA.1", events.get(0).getOrderId());
        assertEquals(0.99, events.get(0).getRevenue(), 1e-9);
        assertEquals("USD", events.get(0).getCurrency());

        BillingManager.getInstance().consumeBillingIapPurchase("GPA.1");
        await(() -> server.getConsumeRequests().contains("GPA.1"));
    }

    @Test
    public void restoreHandsTheOwnedPurchasesToTheServer() throws Exception {
        Purchase owned = purchase("gem_1", "GPA.2", "token-2");
        BillingClient.addOwnedPurchase(owned);
        configure();
        await(() -> server.getPurchases().contains(owned.getOriginalJson()));
    }

    @Test
    public void withoutAServerTheConsumeIsNotSent() throws Exception {
        serverAddress("");
        BillingManager.getInstance().consumeBillingIapPurchase("GPA.4");
        serverAddress(server.getUrl());
        roundTrip();
        assertFalse(server.getConsumeRequests().contains("GPA.4"));
    }

    private void configure() {
        ResponseModels.ResponseWrapper response = new ResponseModels.ResponseWrapper();
        response.payload = new ResponseModels.Payload();
        response.payload.productGroup = new ResponseModels.ProductGroup();
        response.payload.productGroup.products = List.of(item("gem_1"));
        response.payload.productGroup.subscriptions = List.of(item("vip_1"));
        ConfigResponse.getInstance().setResponse(response);
        idle();
    }

    private static ResponseModels.ProductItem item(String id) {
        ResponseModels.ProductItem item = new ResponseModels.ProductItem();
        item.productId = id;
        return item;
    }

    private static SkuDetails details(String sku, String price, long micros) throws Exception {
        return new SkuDetails(new JSONObject().put("productId", sku).put("type", "").put("title", sku)
            .put("price", price).put("price_amount_micros", micros).put("price_currency_code", "USD").toString());
    }

    private static Purchase purchase(String sku, String orderId, String token) throws Exception {
        return new Purchase(new JSONObject().put("productId", sku).put("orderId", orderId)
            .put("purchaseToken", token).put("purchaseState", 1).put("purchaseTime", 1700000000000L).toString(), "signature");
    }

    private AdCallbacks recorder() {
        return (AdCallbacks) Proxy.newProxyInstance(AdCallbacks.class.getClassLoader(), new Class<?>[]{AdCallbacks.class},
            (proxy, method, args) -> {
                if (args != null && args.length == 1) {
                    game.put(method.getName(), args[0]);
                }
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> list(String method) {
        Object list = game.get(method);
        assertTrue(method + " reached the game", list != null);
        return new ArrayList<>((List<T>) list);
    }

    private static void serverAddress(String url) {
        SdkUtils.putAndCommitKey(RuntimeEnvironment.getApplication(), ConfigKeys.WSS_URL_KEY, url);
    }

    // a ping's answer comes after the server has read every message sent before it
    private static void roundTrip() throws Exception {
        final List<Object> answers = new ArrayList<>();
        events.EventListener listener = (type, data) -> answers.add(data);
        events.EventBus.getInstance().register(listener, events.AdEventListener.RESPONSE);
        try {
            assertTrue(Dispatcher.getInstance().send(new PingRequest()));
            await(() -> !answers.isEmpty());
        } finally {
            events.EventBus.getInstance().unregister(listener, events.AdEventListener.RESPONSE);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }
}
