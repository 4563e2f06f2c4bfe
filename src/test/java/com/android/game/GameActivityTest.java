/*
 * Starts the game's activity under Robolectric, with a GameServerRule giving each test a server,
 * and checks three things. The first is the launch mask that hideSplash removes. The second is a
 * billing consume that reaches the server once the rule points the app at it. The third is the
 * server clock after a push. Each test builds its own activity, and pointAtServer is called only
 * after setup.
 */
package com.android.game;

import static gameserver.GameServerRule.await;
import static gameserver.GameServerRule.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dorvonor.SdkBridge;
import events.AdEventListener;
import events.EventBus;
import events.EventListener;
import gameserver.GameServerRule;

/** The start as the engine makes it: the game's activity, then the game server's address, then the bridge's lines. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * world.server records the consume requests the app sends and pushes messages to it.
     */
    @Rule
    public final GameServerRule world = new GameServerRule();

    @Test
    public void theLaunchMaskCoversTheGameUntilTheGameSaysItIsReady() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup root = activity.findViewById(android.R.id.content);

        // the engine's view, and the mask over it
        assertEquals(2, root.getChildCount());
        assertTrue(root.getChildAt(1) instanceof RelativeLayout);

        // The looper is then run a second forward, so any posted or delayed removal has happened
        // before the child count drops from 2 to 1.
        GameActivity.hideSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, root.getChildCount());
    }

    @Test
    public void theAddressGivenAfterTheStartCarriesTheGamesBillingLinesToTheServer() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        world.pointAtServer();

        SdkBridge.consumeBillingIapPurchase("GPA.1");
        // await polls until the server's list is exactly this one token; a second or different
        // consume would keep the lists from matching.
        await(() -> world.server.getConsumeRequests().equals(List.of("GPA.1")));
    }

    @Test
    public void theServersTimeHoldsAfterAPushThatIsNoPingAnswer() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        world.pointAtServer();
        // The push is sent only after roundTrip returns, so it arrives on a connection whose first
        // exchange is done.
        roundTrip();

        final List<Object> received = new ArrayList<>();
        EventListener listener = (type, data) -> received.add(data);
        // The listener is registered on the shared EventBus only for this push and removed right
        // after, so it does not keep collecting into later tests.
        EventBus.getInstance().register(listener, AdEventListener.RESPONSE);
        world.server.push(new JSONObject().put("orderId", "GPA.2"));
        await(() -> !received.isEmpty());
        EventBus.getInstance().unregister(listener, AdEventListener.RESPONSE);
        // A push with an orderId and no ping answer must leave the server time within 2000 ms of
        // the device clock.
        assertEquals(System.currentTimeMillis(), SdkBridge.serverTimeMillisLong(), 2000);
    }
}
