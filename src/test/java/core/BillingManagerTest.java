/*
 * Checks that a consume made while the server address is empty is not held and sent once an
 * address appears. The address is set only after the consume, and after a round trip the server
 * has no request for that purchase.
 */
package core;

import static gameserver.GameServerRule.roundTrip;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServerRule;

/** The new module set's billing where ConfigCenter's calls do not show it (selvano.ConfigCenterBillingTest). */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    @Rule
    public final GameServerRule world = new GameServerRule();

    @Test
    public void withoutAServerTheConsumeIsNotSent() throws Exception {
        GameServerRule.serverAddress("");
        BillingManager.getInstance().consumeBillingIapPurchase("GPA.4");
        world.pointAtServer();
        roundTrip();
        assertFalse(world.server.getConsumeRequests().contains("GPA.4"));
    }
}
