package WelriNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.U4KGqxg_fruits_2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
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
 * SdkManager, reached through the app's activity callbacks, hands billing to the module set the build picks: the new
 * set loads the products the remote config names, the legacy set those the game's server sells when the app comes
 * to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowModuleSet.class, instrumentedPackages = "com.appsflyer.calviRix_2")
public class SdkManagerTest {
    private final Map<String, Object> game = new HashMap<>();
    private GameServer server;

    @Before
    public void start() throws Exception {
        BillingClient.reset();
        server = GameServer.startServer();
        server.addItem(5, "gem_1", false);
        server.addItem(6, "vip_1", true);
        BillingClient.addSkuDetails(details("gem_1"));
        BillingClient.addSkuDetails(details("vip_1"));
        AdsManager.getInstance().setCallbacks(recorder());
        // as the bootstrap starts it with this process's Application
        LifecycleModule.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() throws Exception {
        ShadowModuleSet.newSet = true;
        server.stop(1000);
    }

    @Test
    public void theNewSetLoadsTheProductsOfTheRemoteConfig() throws Exception {
        ShadowModuleSet.newSet = true;
        resumeAnActivity();
        ResponseModels.ResponseWrapper response = new ResponseModels.ResponseWrapper();
        response.payload = new ResponseModels.Payload();
        response.payload.productGroup = new ResponseModels.ProductGroup();
        response.payload.productGroup.products = List.of(item("gem_1"));
        response.payload.productGroup.subscriptions = List.of(item("vip_1"));
        ConfigResponse.getInstance().setResponse(response);
        await(() -> game.containsKey("setExtraList"));

        assertTrue(SdkManager.getInstance().isBillingInitSuccess());
        assertEquals("gem_1", first("setExtraList"));
        assertEquals("vip_1", first("setInstallList"));
    }

    @Test
    public void theLegacySetLoadsTheServersItemsInTheForeground() throws Exception {
        ShadowModuleSet.newSet = false;
        resumeAnActivity();
        await(() -> game.containsKey("setInstallList") && game.containsKey("setExtraList"));

        assertTrue(SdkManager.getInstance().isBillingInitSuccess());
        assertEquals("gem_1", first("setInstallList"));
        assertEquals("vip_1", first("setExtraList"));
    }

    @Test
    public void theLegacySetOpensNoStoreFlowForAnItemTheServerDoesNotSell() throws Exception {
        ShadowModuleSet.newSet = false;
        server.stop(1000);
        server = GameServer.startServer();
        resumeAnActivity();
        roundTrip();
        BillingClient.setNextPurchase(new Purchase(new JSONObject().put("productId", "gem_1").put("orderId", "GPA.1")
            .put("purchaseToken", "token-1").put("purchaseState", 1).toString(), "signature"));
        SdkManager.getInstance().launchBillingFlow("gem_1", "");
        roundTrip();
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(BillingClient.getAcknowledgedTokens().isEmpty());
    }

    // an activity starts: SdkManager hears it through the app's activity callbacks
    private void resumeAnActivity() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start();
        idle();
        // the address is stored under a hidden key that the app's other settings share, and they write it again when
        // the activity resumes: the socket opened now keeps its address
        SdkUtils.putAndCommitKey(RuntimeEnvironment.getApplication(), ConfigKeys.WSS_URL_KEY, server.getUrl());
        roundTrip();
        activity.resume();
        idle();
    }

    // a ping's answer comes after the server has read every message sent before it
    private static void roundTrip() throws Exception {
        final List<Object> answers = new ArrayList<>();
        events.EventListener listener = (type, data) -> answers.add(data);
        events.EventBus.getInstance().register(listener, events.AdEventListener.RESPONSE);
        try {
            if (Dispatcher.getInstance().send(new PingRequest())) {
                await(() -> !answers.isEmpty());
            }
        } finally {
            events.EventBus.getInstance().unregister(listener, events.AdEventListener.RESPONSE);
        }
    }

    @SuppressWarnings("unchecked")
    private String first(String method) {
        return ((List<U4KGqxg_fruits_2>) game.get(method)).get(0).id;
    }

    private static ResponseModels.ProductItem item(String id) {
        ResponseModels.ProductItem item = new ResponseModels.ProductItem();
        item.productId = id;
        return item;
    }

    private static SkuDetails details(String sku) throws Exception {
        return new SkuDetails(new JSONObject().put("productId", sku).put("type", "").put("title", sku)
            .put("price", "$0.99").put("price_amount_micros", 990000).put("price_currency_code", "USD").toString());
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
