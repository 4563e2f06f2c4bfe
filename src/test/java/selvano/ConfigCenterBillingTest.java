/*
 * Runs billing through ConfigCenter against the rule's GameServer. Setup readies Adjust with an
 * app token and a purchase event token, starts LifecycleModule and an activity, and points the app
 * at the server. It then gives the server a config naming gem_1 as a product and vip_1 as a
 * subscription, with the selteRa section enabled. Finally it starts SdkBridge and waits until
 * products reach the game. The tests then cover a config lookup, the selteRa module, a purchase
 * the store cancels, a paid purchase from the store through the server to consume, and restore.
 */
package selvano;

import static gameserver.GameServerRule.await;
import static gameserver.GameServerRule.idle;
import static gameserver.GameServerRule.purchase;
import static gameserver.GameServerRule.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.ProductEntry;
import com.appsflyer.AdjustFacade;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import dorvonor.SdkBridge;
import gameserver.GameServerRule;
import lifecycle.LifecycleModule;

/**
 * The game's billing calls through ConfigCenter, as the engine's bridge makes them: SdkManager, which hears the
 * activity through the app's activity callbacks, hands them to the build's (new) module set.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigCenterBillingTest {
    @Rule
    public final GameServerRule world = new GameServerRule();

    @Before
    public void start() throws Exception {
        // Adjust with its app token, and the token of the purchase event (whose name is a hidden string)
        Adjust.reset();
        AdjustFacade.init(RuntimeEnvironment.getApplication(), "app-token");
        AdjustFacade.setEventTokens(Collections.singletonMap(text.XorStrings.xorToString(new byte[]{}, ""), "purchase-token"));
        // as the bootstrap starts it with this process's Application; then the game's activity starts
        LifecycleModule.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        idle();
        world.pointAtServer();
        // the game's server holds the app's config, which names the products and turns the net-opt module on; the
        // bridge's start asks for it
        world.server.setConfig(new JSONObject("{\"data\":{\"config\":{\"version\":\"1\",\"extendParams\":{\"theme\":\"light\"}}},"
                + "\"payload\":{\"productGroup\":{\"products\":[{\"productId\":\"gem_1\"}],\"subscriptions\":[{\"productId\":\"vip_1\"}]}},"
                + "\"selteRa\":{\"enabled\":true}}"));
        SdkBridge.init("app_1");
        // Advancing the main looper 10 ms runs the delayed start-up work that init posts; await
        // then keeps idling until setInstallList arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        await(() -> world.game.containsKey("setInstallList"));
    }

    @Test
    public void theServersConfigAnswersTheGamesLookupsAndItsProductsReachTheGame() {
        // theme comes from the config's extendParams, so the default "dark" is not returned.
        assertEquals("light", SdkBridge.getStringValue("theme", "dark"));
        assertTrue(ConfigCenter.getInstance().isBillingInitSuccess());
        // setExtraList gets gem_1 and setInstallList gets vip_1, matching the config's products
        // and subscriptions groups.
        List<ProductEntry> products = world.list("setExtraList");
        assertEquals(1, products.size());
        assertEquals("gem_1", products.get(0).id);
        // NorvoVel holds the store's price string for gem_1.
        assertEquals("$0.99", products.get(0).NorvoVel);
        assertTrue(products.get(0).U2j0AYK_fruits.contains("gem_1"));
        assertEquals("vip_1", world.<ProductEntry>list("setInstallList").get(0).id);
    }

    @Test
    public void theServersNetOptSectionTurnsTheModuleOn() throws Exception {
        // await takes a BooleanSupplier, so the method reference is polled until it returns true
        // or ten seconds pass.
        await(SdkBridge::selteRaIsSuccessUsed);
    }

    @Test
    public void aPurchaseTheStoreCancelsReachesNoServer() throws Exception {
        // No purchase is queued in this test, so the store's flow ends without one: a single toast
        // is shown and nothing is sent on.
        ConfigCenter.getInstance().launchBillingFlow("gem_1");
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        // roundTrip makes sure no purchase message is still in flight before the server's list is
        // read.
        roundTrip();
        assertTrue(world.server.getPurchases().isEmpty());
        assertTrue(BillingClient.getAcknowledgedTokens().isEmpty());
    }

    @Test
    public void aPaidPurchaseIsAcknowledgedReportedHandedToTheServerAndConsumed() throws Exception {
        Purchase purchase = purchase("gem_1", "GPA.1", "token-1");
        BillingClient.setNextPurchase(purchase);
        ConfigCenter.getInstance().launchBillingFlow("gem_1", "payload");
        await(() -> world.server.getPurchases().size() == 1);
        // The server receives the purchase's original JSON unchanged.
        assertEquals(purchase.getOriginalJson(), world.server.getPurchases().get(0));
        // the product type is a hidden string, so the wrapper takes every product for a subscription and acknowledges it
        assertEquals(List.of("token-1"), BillingClient.getAcknowledgedTokens());
        List<AdjustEvent> events = Adjust.getTrackedEvents();
        assertEquals(1, events.size());
        // The event token is the one mapped in setup for the purchase event.
        assertEquals("purchase-token", events.get(0).getEventToken());
        assertEquals("GPA.1", events.get(0).getOrderId());
        // Revenue and currency match gem_1's details: 990000 micros is 0.99, in USD.
        assertEquals(0.99, events.get(0).getRevenue(), 1e-9);
        assertEquals("USD", events.get(0).getCurrency());

        // the game delivers the order and says so
        ConfigCenter.getInstance().consumeBillingIapPurchase("GPA.1");
        roundTrip();
        assertEquals(List.of("GPA.1"), world.server.getConsumeRequests());
    }

    @Test
    public void restoreHandsTheOwnedPurchasesToTheServer() throws Exception {
        Purchase owned = purchase("gem_1", "GPA.2", "token-2");
        BillingClient.addOwnedPurchase(owned);
        // Restore sends each owned purchase's JSON to the server, and the wait ends once this
        // owned purchase is among them.
        ConfigCenter.getInstance().queryOrders();
        await(() -> world.server.getPurchases().contains(owned.getOriginalJson()));
    }
}
