/*
 * Drives LegacyBillingManager against the rule's GameServer. Setup creates the manager on an
 * activity, points it at the server, and posts FOREGROUND on event.EventBus, so the server's items
 * reach the game's setInstallList and setExtraList. One test pays through a second server, then
 * asks for an item that is not sold, and checks that nothing is acknowledged. The other pushes
 * orders from the server and reads what arrives in setPendingItems.
 */
package legacycore;

import static gameserver.GameServerRule.await;
import static gameserver.GameServerRule.idle;
import static gameserver.GameServerRule.purchase;
import static gameserver.GameServerRule.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.InAppOrder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import event.EventBus;
import event.EventType;
import gameserver.GameServer;
import gameserver.GameServerRule;
import state.AppState;

/**
 * The legacy module set's billing where the game's server decides, past what WelriNor.SdkManagerTest shows: an order
 * it refuses or an item it does not sell is not paid, and its order news reaches the game.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyBillingManagerTest {
    @Rule
    public final GameServerRule world = new GameServerRule();

    @Before
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LegacyBillingManager.getInstance().onCreate(activity);
        // Lets onCreate's posted work finish first, so the address written next is not overwritten
        // by the settings it stores.
        idle();
        world.pointAtServer();
        // the app comes to the foreground: the server's items are loaded
        EventBus.getInstance().post(EventType.APP_STATE, AppState.State.FOREGROUND);
        // Tests start only once both lists have arrived and setExtraList holds exactly one entry.
        await(() -> world.game.containsKey("setInstallList") && world.game.containsKey("setExtraList")
            && ((List<?>) world.game.get("setExtraList")).size() == 1);
    }

    @Test
    public void anOrderTheServerRefusesIsNotPaid() throws Exception {
        GameServer other = GameServer.startServer();
        try {
            // The app now talks to a server the rule put no items on, and the purchase the store
            // hands back must not be acknowledged.
            GameServerRule.serverAddress(other.getUrl());
            BillingClient.setNextPurchase(purchase("gem_1", "GPA.2", "token-2"));
            LegacyBillingManager.getInstance().launchBillingFlow("gem_1", "");
            // roundTrip waits until the server has read every earlier message and idle runs posted
            // callbacks, so the empty acknowledged list is a final result, not an early one.
            roundTrip();
            idle();
            assertTrue(BillingClient.getAcknowledgedTokens().isEmpty());
        } finally {
            other.stop(1000);
            // Points back at the rule's server for the rest of the test, even if the first half
            // fails.
            world.pointAtServer();
        }
        // an item the server's list does not have: no order, no store flow
        LegacyBillingManager.getInstance().launchBillingFlow("not_sold", "");
        roundTrip();
        idle();
        assertTrue(BillingClient.getAcknowledgedTokens().isEmpty());
    }

    @Test
    public void theServersOrderNewsReachesTheGame() throws Exception {
        JSONObject receipt = new JSONObject().put("productId", "gem_1");
        // Two orders are pushed: status 1 with id 21, token, payload and receipt, and status 2
        // with id 22; only the first reaches setPendingItems.
        world.server.push(new JSONObject().put("orders", new JSONArray()
            .put(new JSONObject().put("status", 1).put("id", 21).put("sku", "gem_1").put("purchaseToken", "token-21")
                .put("payload", "p").put("receiptJson", receipt.toString()))
            .put(new JSONObject().put("status", 2).put("id", 22).put("sku", "gem_1"))));
        await(() -> world.game.containsKey("setPendingItems"));
        List<InAppOrder> orders = world.list("setPendingItems");
        assertEquals(1, orders.size());
        assertEquals("gem_1", orders.get(0).id);
        // The numeric id 21 arrives as the string "21".
        assertEquals("21", orders.get(0).orderId);
        assertEquals("token-21", orders.get(0).DradeRo);
        assertEquals("p", orders.get(0).xr3EAIs_fruits);
        // oz84BL6_fruits carries the receipt JSON as Base64 without line breaks.
        assertEquals(receipt.toString(), new String(Base64.decode(orders.get(0).oz84BL6_fruits, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }
}
