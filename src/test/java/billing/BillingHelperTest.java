/*
 * Each test registers a BillingListener that records subscription JSON and signed purchases in
 * heard, then applies vip_1 and gem_1 as the ids; idle after each step lets the store's callbacks
 * run. The first test checks that a subscription purchase reaches onPurchaseJson with its orderId
 * and the app's package name. The second checks that an unknown product shows no toast and reports
 * nothing.
 */
package billing;

import static gameserver.GameServerRule.idle;
import static gameserver.GameServerRule.purchase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServerRule;
import purchase.PurchaseHelper;

/**
 * The Play billing layers (fruits.BillingManager, NorvoVel.BillingManager) through the facade the managers and
 * SdkManager call, on the branches the billing jobs' tests (selvano.ConfigCenterBillingTest) do not take.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    // the store's products
    @Rule
    public final GameServerRule world = new GameServerRule();

    @Before
    public void connect() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingHelper.register(activity, new BillingListener() {
            @Override
            public void onBillingStatus(int status) {
            }

            @Override
            public void onProductsLoaded() {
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
        // The first array holds vip_1, the id that the subscription case below buys, and the
        // second holds the in-app gem_1.
        BillingHelper.applyIds(new String[]{"vip_1"}, new String[]{"gem_1"});
        idle();
    }

    @Test
    public void aSubscriptionGoesOnWithThePackageName() throws Exception {
        BillingClient.setNextPurchase(purchase("vip_1", "GPA.2", "token-2"));
        PurchaseHelper.launchBillingFlow("vip_1");
        idle();
        // Exactly one callback, and it came through onPurchaseJson, not onSignedPurchase.
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("subscription "));
        JSONObject json = new JSONObject(heard.get(0).substring("subscription ".length()));
        assertEquals("GPA.2", json.getString("orderId"));
        // The package name is checked only as a substring of the whole JSON, so any field that
        // holds it passes.
        assertTrue(json.toString().contains(activity.getPackageName()));
    }

    @Test
    public void aProductWithoutDetailsIsNotLaunched() {
        PurchaseHelper.launchBillingFlow("unknown");
        idle();
        // No toast and no callback: a product without details stops quietly before any launch.
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(heard.isEmpty());
    }
}
