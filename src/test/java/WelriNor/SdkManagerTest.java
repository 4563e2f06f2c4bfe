/*
 * Each test starts from a GameServerRule world. Setup boots LifecycleModule, starts an activity,
 * points the rule at its server and resumes the activity, then waits until the game holds both
 * product lists. ShadowModuleSet makes FeatureFlags report the legacy set, and
 * instrumentedPackages lets that shadow apply to the class.
 */
package WelriNor;

import static gameserver.GameServerRule.await;
import static gameserver.GameServerRule.idle;
import static gameserver.GameServerRule.purchase;
import static gameserver.GameServerRule.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.ProductEntry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import gameserver.GameServerRule;
import lifecycle.LifecycleModule;

/**
 * SdkManager, reached through the app's activity callbacks, hands billing to the legacy module set when the build
 * picks it (the new set's billing goes through ConfigCenter: selvano.ConfigCenterBillingTest): the items the game's
 * server sells are loaded when the app comes to the foreground, a launch has the server create the order before the
 * store pays it, and a consume goes to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowModuleSet.class, instrumentedPackages = "com.appsflyer.FeatureFlags")
public class SdkManagerTest {
    @Rule
    public final GameServerRule world = new GameServerRule();

    @Before
    public void start() throws Exception {
        // as the bootstrap starts it with this process's Application; then an activity starts
        LifecycleModule.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start();
        // Runs what the activity's start posted before the server address is set.
        idle();
        // the app's other settings write the address's key again when the activity resumes: the socket opened now
        // keeps its address
        world.pointAtServer();
        roundTrip();
        activity.resume();
        // Setup ends only when the game holds both setInstallList and setExtraList, so each test
        // can read them without waiting.
        await(() -> world.game.containsKey("setInstallList") && world.game.containsKey("setExtraList"));
    }

    @Test
    public void theServersItemsAreLoadedInTheForeground() {
        assertTrue(SdkManager.getInstance().isBillingInitSuccess());
        // Exactly one in-app item is expected: gem_1, with its NorvoVel field set to $0.99. The
        // subscription list's first entry must be vip_1.
        List<ProductEntry> inApp = world.list("setInstallList");
        assertEquals(1, inApp.size());
        assertEquals("gem_1", inApp.get(0).id);
        assertEquals("$0.99", inApp.get(0).NorvoVel);
        assertEquals("vip_1", world.<ProductEntry>list("setExtraList").get(0).id);
    }

    @Test
    public void aLaunchCreatesTheServersOrderThenPaysItInTheStore() throws Exception {
        Purchase purchase = purchase("gem_1", "GPA.1", "token-1");
        // The store is primed to return this purchase. The test passes only when the server has
        // received the purchase's getOriginalJson text.
        BillingClient.setNextPurchase(purchase);
        SdkManager.getInstance().launchBillingFlow("gem_1", "payload");
        await(() -> world.server.getPurchases().contains(purchase.getOriginalJson()));
        // Comparing the whole list means token-1 was acknowledged exactly once and nothing else
        // was.
        assertEquals(List.of("token-1"), BillingClient.getAcknowledgedTokens());
    }

    @Test
    public void aConsumeNeedsTheServersNumericOrderId() throws Exception {
        // GPA.3 is not numeric, and 17 is. Waiting for 17 and then requiring the list to be
        // exactly [17] shows that the earlier GPA.3 never reached the server.
        SdkManager.getInstance().consumeBillingIapPurchase("GPA.3");
        SdkManager.getInstance().consumeBillingIapPurchase("17");
        await(() -> world.server.getConsumeRequests().contains("17"));
        assertEquals(List.of("17"), world.server.getConsumeRequests());
    }
}
