/*
 * Starts each mediation network the way the game does and checks that every SDK reports itself
 * initialized. It then shows that rewarded ads built on those networks never become loaded or
 * showable. With nothing loaded, the rewarded chain neither reports a video nor calls its
 * listener. The steps run in order: the application-level start of each manager, then the
 * activity-bound init, then an idle of the main looper before any check.
 */
package com.appsflyer.ad.mediation.misc.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.adfly.sdk.core.AdFlySdk;
import com.dhcw.sdk.manager.BDManager;
import com.rad.RXSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.BigoAdSdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void eachNetworkStartsButItsRewardedLoadStopsAtTheHiddenNetworkCheck() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // the networks start as mediation.MediationApi starts them
        com.appsflyer.ad.mediation.misc.adfly.AdflyManager.getInstance().initialize(app, "adfly_key", "adfly_secret", "adfly_unit");
        keysdk.KeySdk.getInstance().init(app, "rad_app", "rad_unit");
        tokensdk.TokenSdk.getInstance().init(app, "bigo_app", "bigo_slot");
        com.appsflyer.ad.mediation.misc.cashcat.CashCatManager.shared().withInteractionPlacement("bd_interaction").withRewardPlacement("bd_reward")
                .start(app, "bd_app");
        // The activity-bound init comes after the application-level calls above, the same order
        // the managers are started in.
        com.appsflyer.ad.mediation.misc.adfly.AdflyManager.getInstance().init(activity);
        com.appsflyer.ad.mediation.misc.cashcat.CashCatManager.shared().init(activity);
        // Runs the start-up work the SDKs posted to the main looper; the initialized checks below
        // depend on it.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AdFlySdk.isInitialized());
        assertTrue(com.appsflyer.ad.mediation.misc.adfly.AdflyManager.getInstance().isInitialized());
        assertTrue(RXSDK.INSTANCE.isInitialized());
        assertTrue(BigoAdSdk.isInitialized());
        assertTrue(BDManager.getStance().issInit());
        assertTrue(com.appsflyer.ad.mediation.misc.cashcat.CashCatManager.shared().isStarted());

        // each manager's load asks for the network state under a hidden service name: no service, no load
        List<adcore.RewardAdBase> networks = new ArrayList<>();
        networks.add(new ValbeVel.AdflyRewardAd(app, "adfly"));
        networks.add(new ValbeVel.RadRewardAd(app, "rad"));
        networks.add(new ValbeVel.BigoRewardAd(app, "bigo"));
        networks.add(new ValbeVel.BDRewardAd(app, "bd"));
        // Nothing is loaded right after construction. The idle that follows lets any posted load
        // finish, so the false canShow below means the load stopped, not that it is still pending.
        for (adcore.RewardAdBase ad : networks) assertFalse(ad.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        for (adcore.RewardAdBase ad : networks) assertFalse(ad.canShow());
        assertFalse(com.appsflyer.ad.mediation.misc.cashcat.CashCatManager.shared().hasInteractionAd());

        // so the chain has nothing to show and its listener hears nothing
        final List<String> events = new ArrayList<>();
        // The chain is a shared instance; init runs before the listener is set and before any
        // query.
        AdManager chain = RewardedChain.get();
        chain.init();
        chain.setVideoListener(new callback.RewardedVideoListener() {
            @Override
            public void onAdShown(ads.BaseRewardedAd ad) {
                events.add("shown");
            }

            @Override
            public void onRewarded(ads.BaseRewardedAd ad) {
                events.add("rewarded");
            }

            @Override
            public void onAdClosed(ads.BaseRewardedAd ad) {
                events.add("closed");
            }
        });
        assertFalse(chain.hasRewardedVideo("level_end"));
        // Showing with nothing ready does nothing: after idling, the listener's event list is
        // still empty.
        chain.showAd(activity, "level_end");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, events.size());
    }
}
