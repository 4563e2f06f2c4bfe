package legacycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.U4KGqxg_fruits_2;
import com.appsflyer.sollaRia_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import AlvoLia.AdCallbacks;
import AlvoLia.AdsManager;
import core.ConfigKeys;
import core.SdkUtils;
import dispatch.Dispatcher;
import event.EventBus;
import event.EventType;
import gameserver.GameServer;
import requests.PingRequest;
import state.AppState;

/** The legacy module set's billing, through the name WelriNor.SdkManager calls: legacycore.LegacyBillingManager. */
@RunWith(RobolectricTestRunner.class)
public class LegacyBillingManagerTest {
    private final Map<String, Object> game = new HashMap<>();
    private GameServer server;

    @Before
    public void start() throws Exception {
        BillingClient.reset();
        server = GameServer.startServer();
        server.addItem(5, "gem_1", false);
        server.addItem(6, "vip_1", true);
        AdsManager.getInstance().setCallbacks(recorder());
        // the product types the code queries are hidden strings (empty), so the store's products carry that type
        BillingClient.addSkuDetails(details("gem_1", "$0.99", 990000));
        BillingClient.addSkuDetails(details("vip_1", "$4.99", 4990000));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LegacyBillingManager.getInstance().onCreate(activity);
        idle();
        // the address is stored under a hidden key that the app's other settings share, so it is set last
        serverAddress(server.getUrl());
    }

    @After
    public void stop() throws Exception {
        server.stop(1000);
    }

    @Test
    public void theServersItemsAreLoadedWhenTheAppComesToTheForeground() throws Exception {
        foreground();
        assertTrue(LegacyBillingManager.getInstance().isBillingInitSuccess());
        List<U4KGqxg_fruits_2> inApp = list("setInstallList");
        assertEquals(1, inApp.size());
        assertEquals("gem_1", inApp.get(0).id);
        assertEquals("$0.99", inApp.get(0).NorvoVel);
        assertEquals("vip_1", this.<U4KGqxg_fruits_2>list("setExtraList").get(0).id);
    }

    @Test
    public void aLaunchCreatesTheServersOrderThenPaysItInTheStore() throws Exception {
        foreground();
        Purchase purchase = purchase("gem_1", "GPA.1", "token-1");
        BillingClient.setNextPurchase(purchase);
        LegacyBillingManager.getInstance().launchBillingFlow("gem_1", "payload");
        await(() -> server.getPurchases().contains(purchase.getOriginalJson()));
        assertEquals(List.of("token-1"), BillingClient.getAcknowledgedTokens());
    }

    @Test
    public void anOrderTheServerRefusesIsNotPaid() throws Exception {
        foreground();
        GameServer other = GameServer.startServer();
        try {
            serverAddress(other.getUrl());
            BillingClient.setNextPurchase(purchase("gem_1", "GPA.2", "token-2"));
            LegacyBillingManager.getInstance().launchBillingFlow("gem_1", "");
            roundTrip();
            idle();
            assertTrue(BillingClient.getAcknowledgedTokens().isEmpty());
        } finally {
            other.stop(1000);
            serverAddress(server.getUrl());
        }
        // an item the server's list does not have: no order, no store flow
        LegacyBillingManager.getInstance().launchBillingFlow("not_sold", "");
        roundTrip();
        idle();
        assertTrue(BillingClient.getAcknowledgedTokens().isEmpty());
    }

    @Test
    public void aConsumeNeedsTheServersNumericOrderId() throws Exception {
        LegacyBillingManager.getInstance().consumeBillingIapPurchase("GPA.3");
        LegacyBillingManager.getInstance().consumeBillingIapPurchase("17");
        await(() -> server.getConsumeRequests().contains("17"));
        assertEquals(List.of("17"), server.getConsumeRequests());
    }

    @Test
    public void theServersOrderNewsReachesTheGame() throws Exception {
        foreground();
        JSONObject receipt = new JSONObject().put("productId", "gem_1");
        server.push(new JSONObject().put("orders", new JSONArray()
            .put(new JSONObject().put("status", 1).put("id", 21).put("sku", "gem_1").put("purchaseToken", "token-21")
                .put("payload", "p").put("receiptJson", receipt.toString()))
            .put(new JSONObject().put("status", 2).put("id", 22).put("sku", "gem_1"))));
        await(() -> game.containsKey("setPendingItems"));
        List<sollaRia_2> orders = list("setPendingItems");
        assertEquals(1, orders.size());
        assertEquals("gem_1", orders.get(0).id);
        assertEquals("21", orders.get(0).orderId);
        assertEquals("token-21", orders.get(0).DradeRo);
        assertEquals("p", orders.get(0).xr3EAIs_fruits);
        assertEquals(receipt.toString(), new String(Base64.decode(orders.get(0).oz84BL6_fruits, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }

    private void foreground() throws Exception {
        EventBus.getInstance().post(EventType.APP_STATE, AppState.State.FOREGROUND);
        await(() -> game.containsKey("setInstallList") && game.containsKey("setExtraList")
            && ((List<?>) game.get("setExtraList")).size() == 1);
    }

    private static SkuDetails details(String sku, String price, long micros) throws Exception {
        return new SkuDetails(new JSONObject().put("productId", sku).put("type", "").put("title", sku)
            .put("price", price).put("price_amount_micros", micros).put("price_currency_code", "USD").toString());
    }

    private static Purchase purchase(String sku, String orderId, String token) throws Exception {
        return new Purchase(new JSONObject().put("productId", sku).put("orderId", orderId)
            .put("purchaseToken", token).put("purchaseState", 1).toString(), "signature");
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
