package selvano;

import static org.junit.Assert.assertEquals;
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
import core.ConfigKeys;
import core.SdkUtils;
import dispatch.Dispatcher;
import gameserver.GameServer;
import lifecycle.LifecycleModule;
import model.ResponseModels;
import requests.PingRequest;

/**
 * The game's billing calls through ConfigCenter, as the engine's bridge makes them: SdkManager, which hears the
 * activity through the app's activity callbacks, hands them to the build's (new) module set.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigCenterBillingTest {
    private final Map<String, Object> game = new HashMap<>();
    private GameServer server;

    @Before
    public void start() throws Exception {
        BillingClient.reset();
        // Adjust with its app token, and the token of the purchase event (whose name is a hidden string)
        Adjust.reset();
        c1KYYYS_fruits_2.init(RuntimeEnvironment.getApplication(), "app-token");
        c1KYYYS_fruits_2.c1KYYYS_fruits(Collections.singletonMap(text.XorStrings.xorToString(new byte[]{}, ""), "purchase-token"));
        server = GameServer.startServer();
        AdsManager.getInstance().setCallbacks(recorder());
        // the product types the code queries are hidden strings (empty), so the store's products carry that type
        BillingClient.addSkuDetails(details("gem_1", "$0.99", 990000));
        BillingClient.addSkuDetails(details("vip_1", "$4.99", 4990000));
        // as the bootstrap starts it with this process's Application; then the game's activity starts
        LifecycleModule.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        idle();
        // the address is stored under a hidden key that the app's other settings share, so it is set last
        SdkUtils.putAndCommitKey(RuntimeEnvironment.getApplication(), ConfigKeys.WSS_URL_KEY, server.getUrl());
        // the remote config names the products
        ResponseModels.ResponseWrapper response = new ResponseModels.ResponseWrapper();
        response.payload = new ResponseModels.Payload();
        response.payload.productGroup = new ResponseModels.ProductGroup();
        response.payload.productGroup.products = List.of(item("gem_1"));
        response.payload.productGroup.subscriptions = List.of(item("vip_1"));
        ConfigResponse.getInstance().setResponse(response);
        idle();
    }

    @After
    public void stop() throws Exception {
        server.stop(1000);
    }

    @Test
    public void billingConnectsAndTheProductsReachTheGame() {
        assertTrue(ConfigCenter.getInstance().isBillingInitSuccess());
        List<U4KGqxg_fruits_2> products = list("setExtraList");
        assertEquals("gem_1", products.get(0).id);
        assertEquals("$0.99", products.get(0).NorvoVel);
        assertEquals("vip_1", this.<U4KGqxg_fruits_2>list("setInstallList").get(0).id);
    }

    @Test
    public void aPurchaseTheStoreCancelsReachesNoServer() throws Exception {
        ConfigCenter.getInstance().launchBillingFlow("gem_1");
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        roundTrip();
        assertTrue(server.getPurchases().isEmpty());
    }

    @Test
    public void aPaidPurchaseIsAcknowledgedReportedAndConsumedOnce() throws Exception {
        Purchase purchase = purchase("gem_1", "GPA.1", "token-1");
        BillingClient.setNextPurchase(purchase);
        ConfigCenter.getInstance().launchBillingFlow("gem_1", "payload");
        await(() -> server.getPurchases().size() == 1);
        assertEquals(purchase.getOriginalJson(), server.getPurchases().get(0));
        assertEquals(List.of("token-1"), BillingClient.getAcknowledgedTokens());
        List<AdjustEvent> events = Adjust.getTrackedEvents();
        assertEquals(1, events.size());
        assertEquals("purchase-token", events.get(0).getEventToken());
        assertEquals(0.99, events.get(0).getRevenue(), 1e-9);

        // the game delivers the order and says so: the server hears it once
        ConfigCenter.getInstance().consumeBillingIapPurchase("GPA.1");
        roundTrip();
        assertEquals(List.of("GPA.1"), server.getConsumeRequests());
    }

    @Test
    public void restoreHandsTheOwnedPurchasesToTheServer() throws Exception {
        Purchase owned = purchase("gem_1", "GPA.2", "token-2");
        BillingClient.addOwnedPurchase(owned);
        ConfigCenter.getInstance().queryOrders();
        await(() -> server.getPurchases().contains(owned.getOriginalJson()));
    }

    @Test
    public void withoutAConfigTheInterstitialGatesLetEveryShowThrough() {
        assertEquals(100f, ConfigCenter.getInstance().getInterstitialProbability(), 0);
        assertEquals(0f, ConfigCenter.getInstance().getInterstitialIntervalSeconds(), 0);
    }

    @Test
    public void theServerTimeIsTheOneTheGameServerLastAnswered() throws Exception {
        // the server clock's ping, answered with the server's time
        roundTrip();
        assertEquals(System.currentTimeMillis(), ConfigCenter.getInstance().getServerTime(), 2000);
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
